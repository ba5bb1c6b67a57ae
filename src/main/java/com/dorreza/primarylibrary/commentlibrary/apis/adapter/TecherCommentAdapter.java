/*
 * Binds each work comment to a teh_comment_list_item row with the commenter's name, the comment
 * text and a star rating.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkCommentVo;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;

import java.util.List;

public class TecherCommentAdapter extends BaseQuickAdapter<WorkCommentVo, BaseViewHolder> {

    public TecherCommentAdapter(List<WorkCommentVo> data) {
        super( R.layout.teh_comment_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCommentVo item) {
        RatingBar ratingBar= helper.getView(R.id.ratingstar);



        // Null name or content is shown as empty text, so a reused row never keeps the previous
        // comment's text.
        helper.setText(R.id.teh_comment_name, item.getNickName() != null ? item.getNickName() : "");
        helper.setText(R.id.teh_comment_text, item.getContent() != null ? item.getContent() : "");
        // The star count comes from LogicUtil.getStar applied to the item's mark.
        ratingBar.setRating(LogicUtil.getStar(item.getMark()));

    }
}
