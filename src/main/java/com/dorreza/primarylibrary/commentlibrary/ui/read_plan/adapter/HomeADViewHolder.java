/*
 * Binds a home-feed ad section to a carousel of ADImageBanner pages. The constructor finds the
 * card and banner and hides the page indicator. initView feeds the section's entries to the
 * banner, starts scrolling, and opens a tapped entry's page in a titleless web view.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 广告
 */
public class HomeADViewHolder {

    Activity mContext;


    public CardView layout_adc;

    public ADImageBanner banner;



    public View rootView;

    public HomeADViewHolder(View rootView, Activity context) {
        mContext = context;
        this.rootView = rootView;

        layout_adc = rootView.findViewById(R.id.layout_adc);
        banner = rootView.findViewById(R.id.banner);
        banner.setIndicatorShow(false);



    }


    public void initView(int position,final HomeVo item) {

        // The listener is set again on each bind and reads the same list that is given to
        // setSource, so page index p maps to that entry.
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int p) {
                HomeListVo vo = item.getListVoArr().get(p);
                H5Manager.jumpToNoTitleWeb(mContext, vo.getHtmlUrl(),false);
            }
        });

        banner.setSource(item.getListVoArr()).startScroll();


    }


}
