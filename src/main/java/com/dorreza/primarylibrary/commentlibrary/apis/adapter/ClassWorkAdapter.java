/*
 * Binds class-work rows from ReadWorkVo items, using the same layout and the same avatar, badge,
 * title, publisher and end-time fields as BannerReadTaskAdapter, plus a status button. Each
 * convert call sets every view in every branch, so a recycled row never keeps the previous item's
 * avatar, badge or button text.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ClassWorkAdapter extends BaseQuickAdapter<ReadWorkVo, BaseViewHolder> {

    public ClassWorkAdapter(List<ReadWorkVo> list){
        super(R.layout.class_read_home_fragment_head_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadWorkVo item) {
        ImageView imageView = helper.getView(R.id.read_head_list_image);
        LinearLayout newsMsg = helper.getView(R.id.newapis_checkmsg);
        Button isWC = helper.getView(R.id.star_home_iswancheng);
        // A null avatar URL clears the image rather than leaving the recycled row's old picture.
        if(item.getPublishUserHeadUrl()!=null){
            CommonUtils.loadImage(imageView,item.getPublishUserHeadUrl());
        }else {
            imageView.setImageDrawable(null);
        }
        // The badge is shown only for a positive count. A null count hides it.
        if(item.getNewCommentNo()!=null){
            if(item.getNewCommentNo()>0){
                newsMsg.setVisibility(View.VISIBLE);
            }else {
                newsMsg.setVisibility(View.GONE);
            }
        }else {
            newsMsg.setVisibility(View.GONE);
        }
        // A null title, name or end time shows empty text. Otherwise "发布" is appended to the name
        // and "结束时间：" is put before the end time.
        helper.setText(R.id.read_head_list_title,item.getTitle()==null?"":item.getTitle());
        helper.setText(R.id.read_head_list_pulish,item.getPublishUserName()==null?"":item.getPublishUserName()+"发布");
        helper.setText(R.id.read_head_list_endtime, item.getEndTime()==null?"":"结束时间："+item.getEndTime());
        // A NullPointerException in this block is logged, and the button then shows "查看".
        try {
            // Status 2 with zero own commits shows "进行中". Status 2 with one commit, or any other
            // status, shows "查看".
            if(item.getStatus() == 2 && ( item.getMyCommitNo() == 0)){
                isWC.setText("进行中");
            }else{
                isWC.setText("查看");
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            isWC.setText("查看");
        }

    }
}
