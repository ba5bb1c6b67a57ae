/*
 * Binds each CommentVo to an item_comment_list row, loading the commenter's avatar into a circular
 * image and filling in the nickname, comment text and time.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentVo, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentVo item) {
        // getAccountVo() is read twice and must be non-null, since its headUrl and nickname fields
        // are accessed directly.
        CircleImageView ivHead = helper.getView(R.id.iv_header_img);
        CommonUtils.loadImageLocal(mContext, ivHead, item.getAccountVo().headUrl);
        helper.setText(R.id.id_name, item.getAccountVo().nickname);
        helper.setText(R.id.id_text, item.getContent());
        helper.setText(R.id.id_date, item.getTime());
        if(item.getLikeStatus()==1) {
        }else {
        }

    }
}
