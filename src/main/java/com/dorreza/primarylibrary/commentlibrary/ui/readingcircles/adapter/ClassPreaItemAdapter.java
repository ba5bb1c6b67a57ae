/*
 * Binds each reading-work entry into a list row showing the publisher's avatar, title, publisher
 * name and end time, plus a marker for new comments.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ClassPreaItemAdapter extends BaseQuickAdapter<ReadWorkVo, BaseViewHolder> {

    public ClassPreaItemAdapter(List<ReadWorkVo> data) {
        super(R.layout.class_read_home_fragment_head_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadWorkVo item) {
        ImageView imageView =  helper.getView(R.id.read_head_list_image);
        LinearLayout newapis = helper.getView(R.id.newapis_checkmsg);
        // A null avatar URL clears the image, so a recycled row does not keep the previous entry's
        // avatar.
        if(item.getPublishUserHeadUrl()!=null){
            CommonUtils.loadImage(imageView, item.getPublishUserHeadUrl());
        }else{
            imageView.setImageDrawable(null);
        }
        // Null strings become empty text rather than being passed to setText.
        helper.setText(R.id.read_head_list_title,item.getTitle()==null?"":item.getTitle());
        helper.setText(R.id.read_head_list_pulish,item.getPublishUserName()==null?"":item.getPublishUserName());
        helper.setText(R.id.read_head_list_endtime,item.getEndTime()==null?"":item.getEndTime());
        // The marker is shown only for a count above zero and hidden for zero. A null count leaves
        // its visibility as the recycled row last had it.
        if(item.getNewCommentNo()!=null){
            if(item.getNewCommentNo()>0){
                newapis.setVisibility(View.VISIBLE);
            }else{
                newapis.setVisibility(View.GONE);
            }
        }
    }
}
