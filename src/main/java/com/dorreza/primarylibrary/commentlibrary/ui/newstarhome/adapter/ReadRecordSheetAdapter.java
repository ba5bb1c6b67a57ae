/*
 * Shows one row per answered question on a reading record sheet: the question title, the answer
 * text, and an optional answer image loaded from the content media url.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class ReadRecordSheetAdapter extends BaseQuickAdapter<ReadTaskVo.DataBean.TitleListBean, BaseViewHolder> {
    private Context context;

    /**
     * No data is passed in; rows appear once a list is supplied to the base adapter.
     */
    public ReadRecordSheetAdapter(Context context) {
        super(R.layout.item_read_record_sheet);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadTaskVo.DataBean.TitleListBean item) {
        ImageView iv_preview = helper.getView(R.id.iv_answer);
        // The image view is shown only when both the media object and its url are present, and is
        // hidden otherwise so a recycled row drops an earlier picture.
        if (item.getContentMedia() != null && item.getContentMedia().getUrl() != null) {
            iv_preview.setVisibility(View.VISIBLE);
            CommonUtils.loadImageLocal(context, iv_preview, item.getContentMedia().getUrl());
        } else {
            iv_preview.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_question, item.getTitle());
        // Null or empty content shows 无 instead of a blank answer.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_answer, "无");
        } else {
            helper.setText(R.id.tv_answer, item.getContent());
        }
    }
}
