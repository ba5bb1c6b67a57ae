/*
 * Fills each cell of a label's book grid with the book's name and its cover, which Glide loads
 * into a RoundedImageView. BaseQuickAdapter inflates item_ebook_type and calls convert for each
 * cell.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueLabelBookVo;
import com.dorreza.primarylibrary.commentlibrary.widget.roundedimageview.RoundedImageView;

public class EBookTypeListAdapter extends BaseQuickAdapter <ZhangyueLabelBookVo.DataBean.BookListBean, BaseViewHolder> {

    public EBookTypeListAdapter() {
        super(R.layout.item_ebook_type);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZhangyueLabelBookVo.DataBean.BookListBean item) {
        RoundedImageView personImage = helper.getView(R.id.iv_book1);
        // Glide is tied to the adapter's context. A new load into this view replaces any request
        // still running on it, so a recycled cell does not show an older cover.
        Glide.with(mContext).load(item.getCoverUrl()).into(personImage);
        helper.setText(R.id.tv_pro_title1,item.getName());

    }
}
