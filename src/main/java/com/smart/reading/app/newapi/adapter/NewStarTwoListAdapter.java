/*
 * Binds each home task item into a card row with a cover image, an optional title line, the host
 * unit and date texts, and an optional button label. A null or empty title or button text hides
 * its view with GONE. A null unit or date becomes an empty string, so a recycled row never keeps
 * an earlier item's text.
 */
package com.smart.reading.app.newapi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.List;

public class NewStarTwoListAdapter extends BaseQuickAdapter<NReadHomeVo.HomeTaskVo, BaseViewHolder> {

    /**
     * Every row inflates the same item layout, and the given list is the adapter's backing data.
     */
    public NewStarTwoListAdapter(List<NReadHomeVo.HomeTaskVo> data) {
        super(R.layout.new_star_home_fragment_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NReadHomeVo.HomeTaskVo home) {
        ImageView star_home2_image = helper.getView(R.id.star_home2_image);
         TextView star_home2_iswancheng = helper.getView(R.id.star_home2_iswancheng);
         TextView star_home2_texttitle = helper.getView(R.id.star_home2_texttitle);
        CommonUtils.loadImage(star_home2_image, home.getPicUrl());
        if (home.getJoinInfoStr() != null && !home.getJoinInfoStr().equals("")){
           star_home2_texttitle.setVisibility(View.VISIBLE);
            star_home2_texttitle.setText(home.getJoinInfoStr());
        }else {
            star_home2_texttitle.setVisibility(View.GONE);
        }

        if (home.getHostUnitStr() != null){
            helper.setText(R.id.star_home2_dw,home.getHostUnitStr());
        }else {
            helper.setText(R.id.star_home2_dw,"");
        }

        if(home.getOperDateStr() != null){
            helper.setText(R.id.star_home2_time,home.getOperDateStr());
        }else {
            helper.setText(R.id.star_home2_time,"");
        }
        // Same rule as the title: a null or empty label hides the view instead of showing a blank
        // one.
        if (home.getButtonText() != null && !home.getButtonText().equals("")){
            star_home2_iswancheng.setVisibility(View.VISIBLE);
            star_home2_iswancheng.setText(home.getButtonText());
        }else {
            star_home2_iswancheng.setVisibility(View.GONE);
        }

    }

}
