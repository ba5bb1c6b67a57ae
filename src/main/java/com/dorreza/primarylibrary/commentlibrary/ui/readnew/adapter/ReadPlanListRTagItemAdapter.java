package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.BookLabelVo;

import java.util.List;

/**
 * Binds each read-plan BookLabelVo to the activity_read_plan_second_item_body_textstyle layout.
 * Only the bean's name is shown, in arps_item_read_tag, and it is reset on every bind for recycled
 * views.
 */
public class ReadPlanListRTagItemAdapter extends BaseQuickAdapter<BookLabelVo, BaseViewHolder> {
        public ReadPlanListRTagItemAdapter(@Nullable List<BookLabelVo> data) {
            super(R.layout.activity_read_plan_second_item_body_textstyle, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, BookLabelVo item) {
            helper.setText(R.id.arps_item_read_tag,item.getName());
        }

}
