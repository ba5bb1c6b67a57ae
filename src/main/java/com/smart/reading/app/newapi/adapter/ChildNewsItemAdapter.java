/*
 * Binds news items in a list where each item's readType picks its layout. Type 1 uses one layout
 * with a cover, an organization icon, a title and an organization name. Types 2 and 3 share a
 * second layout with only a cover and a title. In every layout the cover card is hidden when the
 * file URL is null or empty.
 */
package com.smart.reading.app.newapi.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.List;

public class ChildNewsItemAdapter extends BaseQuickAdapter<MiscNewsVo,BaseViewHolder> {

    public ChildNewsItemAdapter(List<MiscNewsVo> data) {
        super(data);
        // The delegate has to be set before getMultiTypeDelegate() below can register layouts on
        // it. The view type of each item is its readType value.
        setMultiTypeDelegate(new MultiTypeDelegate<MiscNewsVo>() {
            @Override
            protected int getItemType(MiscNewsVo activityListVo) {
                return activityListVo.getReadType();
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.activity_list_childnews_item)
                .registerItemType(2, R.layout.activity_list_childnews_item2)
                .registerItemType(3, R.layout.activity_list_childnews_item2
                );

    }



    @Override
    protected void convert(BaseViewHolder helper, MiscNewsVo miscNewsVo) {

        switch (helper.getItemViewType()) {
            case 1:

                ImageView childnew_image = helper.getView(R.id.childnews_image);
                ImageView childnews_icon = helper.getView(R.id.childnews_icon);
                CardView bookcover = helper.getView(R.id.bookcover);
                // The cover card is shown only for a non-empty file URL and is set GONE otherwise.
                // This way a recycled row never keeps a visible cover for an item without one.
                if (miscNewsVo.getFileUrl()!=null&&!miscNewsVo.getFileUrl().equals("")){
                    bookcover.setVisibility(View.VISIBLE);
                    CommonUtils.loadImage(childnew_image, miscNewsVo.getFileUrl());
                }else {
                    bookcover.setVisibility(View.GONE);
                }
                // A null icon URL loads the placeholder, which also replaces any earlier load
                // on the reused view.
                CommonUtils.loadImage(childnews_icon,miscNewsVo.getOrganizationHeadUrl());
                helper.setText(R.id.childnews_title, miscNewsVo.getTitle());
                helper.setText(R.id.childnews_name, miscNewsVo.getOrganizationName());
                break;
            case 2:
            // Types 2 and 3 share one layout and one binding. Neither sets organization fields.
            case 3:
                ImageView childnews_image2 = helper.getView(R.id.childnews_image2);
                CardView childnews_title2_bg =helper.getView(R.id.childnews_title2_bg);


                // The same rule as type 1 applies: a null or empty file URL hides the cover card.
                if (miscNewsVo.getFileUrl()!=null&&!miscNewsVo.getFileUrl().equals("")){
                    childnews_title2_bg.setVisibility(View.VISIBLE);
                    CommonUtils.loadImage(childnews_image2,miscNewsVo.getFileUrl());
                }else {
                    childnews_title2_bg.setVisibility(View.GONE);
                }
                helper.setText(R.id.childnews_title2, miscNewsVo.getTitle());
                break;
        }
    }
}
