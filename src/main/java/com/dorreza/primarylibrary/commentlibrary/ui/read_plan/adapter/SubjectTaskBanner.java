/*
 * Builds the pages of a banner from HomeListVo items. For each position the base banner calls
 * onCreateItemView, which inflates a fresh layout and fills its four text views with the item's
 * title, subtitle, publisher nickname and end info. The view fields are overwritten on each call,
 * so after several pages they refer only to the page built last.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

public class SubjectTaskBanner extends BaseIndicatorBanner<HomeListVo, SubjectTaskBanner> {
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public int type;
    private View rootView;

    private TextView tv_rp_title;
    private TextView tv_rp_sub_title;
    private TextView tv_rp_1;
    private TextView tv_rp_2;


    public SubjectTaskBanner(Context context) {
        this(context, null);
    }

    public SubjectTaskBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectTaskBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        rootView = View.inflate(mContext, R.layout.lv_item_rd_home_subject_theme_item, null);
        tv_rp_title = rootView.findViewById(R.id.tv_rp_title);
        tv_rp_sub_title = rootView.findViewById(R.id.tv_rp_sub_title);
        tv_rp_1 = rootView.findViewById(R.id.tv_rp_1);
        tv_rp_2 = rootView.findViewById(R.id.tv_rp_2);


        // mDatas is the base banner's data list, and position must lie within it.
        HomeListVo vo = mDatas.get(position);

        tv_rp_title.setText(vo.getTitle());
        tv_rp_sub_title.setText(vo.getSubTitle());
        // Appends a fixed suffix to the nickname to mark who published the item.
        tv_rp_1.setText(vo.getNickname()+"发布");
        // Appending an empty string turns the end info into text before it is set.
        tv_rp_2.setText(vo.getEndInfo()+"");

        return rootView;
    }
}
