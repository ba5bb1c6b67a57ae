/*
 * Binds each work comment to a teh_list_item2 row: round head image, name, text, creation time and
 * a star rating from LogicUtil.getStar applied to the mark.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkCommentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TecherListAdapter extends BaseQuickAdapter<WorkCommentVo, BaseViewHolder> {

    public TecherListAdapter(List<WorkCommentVo> data) {
        super(R.layout.teh_list_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCommentVo item) {
        RatingBar ratingBar= helper.getView(R.id.ratingstar);
        CircleImageView teacherImg= helper.getView(R.id.teacherImgId);

        // No load starts when the head URL is null, so the image view is left as it was.
        if (item.getHeadUrl() != null) {
            CommonUtils.loadImage(teacherImg, item.getHeadUrl());
        }

        // Name, text and time fall back to empty text when null, so a reused row never shows the
        // previous item's values.
        helper.setText(R.id.teh_comment_name, item.getNickName() != null ? item.getNickName() : "");
        helper.setText(R.id.teh_comment_text, item.getContent() != null ? item.getContent() : "");
        helper.setText(R.id.teh_comment_time, item.getCreateTime() != null ? item.getCreateTime() : "");
        ratingBar.setRating(LogicUtil.getStar(item.getMark()));
    }

}
