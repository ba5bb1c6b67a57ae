/*
 * Fills each row of a read-task list from a ReadWorkVo: the publisher's avatar, the title, the
 * publisher's name, the end time and a badge for new comments. BaseQuickAdapter inflates
 * class_read_home_fragment_head_item for each row and calls convert each time a row is bound.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class BannerReadTaskAdapter extends BaseQuickAdapter<ReadWorkVo, BaseViewHolder> {

    public BannerReadTaskAdapter(List<ReadWorkVo> list){
        super(R.layout.class_read_home_fragment_head_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadWorkVo item) {
        ImageView imageView = helper.getView(R.id.read_head_list_image);
        LinearLayout newsMsg = helper.getView(R.id.newapis_checkmsg);
        // A null URL clears the image, so a recycled row does not keep the previous task's avatar.
        if(item.getPublishUserHeadUrl()!=null){
            CommonUtils.loadImage(imageView,item.getPublishUserHeadUrl());
        }else {
            imageView.setImageDrawable(null);
        }

        helper.setText(R.id.read_head_list_title,item.getTitle()==null?"":item.getTitle());
        // Null values show empty text. Otherwise "发布" is appended to the name, so a name N shows
        // "N发布", and an end time T shows "结束时间：T".
        helper.setText(R.id.read_head_list_pulish,item.getPublishUserName()==null?"":item.getPublishUserName()+"发布");

        helper.setText(R.id.read_head_list_endtime, item.getEndTime()==null?"":"结束时间："+item.getEndTime());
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
    }
}
