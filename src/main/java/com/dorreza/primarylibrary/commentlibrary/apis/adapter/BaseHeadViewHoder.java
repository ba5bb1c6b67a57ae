/*
 * A view holder that binds nothing: setViewData ignores its argument, so the view shows only what
 * its layout already holds.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;

/**
 * 头的
 */

public class BaseHeadViewHoder extends BaseViewHolder {

    public BaseHeadViewHoder(View itemView){
        super(itemView);
    }

    @Override
    public void setViewData(Object data) {


    }
}
