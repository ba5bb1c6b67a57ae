/*
 * Binds each ReadChallengeVo.ReadItemVo from the list given at construction to an activity_21mark
 * row with a title, a text line and an optional bottom line.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ReadChallengeVo;

import java.util.List;

public class HomeMarkAdapter extends BaseQuickAdapter<ReadChallengeVo.ReadItemVo, BaseViewHolder>{


    public HomeMarkAdapter(List<ReadChallengeVo.ReadItemVo> data) {
        super(R.layout.activity_21mark,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadChallengeVo.ReadItemVo item) {
        helper.setText(R.id.mark_title,item.getName());
        helper.setText(R.id.mark_titleyue,item.getText());

        TextView history = helper.getView(R.id.mark_titlebottom);

        // The bottom line is hidden for null or empty content and made visible again otherwise,
        // because a recycled row may already have hidden it.
        if(item.getContent() == null || item.getContent().equals("")){
            history.setVisibility(View.GONE);
        }else {
            history.setVisibility(View.VISIBLE);
            helper.setText(R.id.mark_titlebottom,item.getContent());
        }

    }
}
