/*
 * Binds each MessageListRt into an item_challenge_notice row by writing its content into
 * tvUserNotice. setView ignores viewType, so every row uses this layout.
 */
package com.example.yougusdk.adapter

import android.content.Context

import com.example.yougusdk.R
import com.example.yougusdk.base.BaseAdapter
import com.example.yougusdk.base.BaseViewHolder
import com.example.yougusdk.bean.result.MessageListRt

class NoticeAdapter(context: Context, list: MutableList<MessageListRt>) :
    BaseAdapter<MessageListRt>(context, list) {

    override fun initView(holder: BaseViewHolder) {

    }

    override fun setView(viewType: Int): Int {
        return R.layout.item_challenge_notice
    }

    override fun onBindDataToView(holder: BaseViewHolder, bean: MessageListRt, position: Int) {
        holder.setText(R.id.tvUserNotice, bean.content)
    }

}
