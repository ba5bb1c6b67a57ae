package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ListTypeEnum;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * Builds the pages of an image banner from HomeListVo items, inflating a fresh page for each
 * position. The public type field chooses the background picture of every page, so it must be set
 * before pages are created. The rest of each page shows the item's title, subtitle and a
 * completion count.
 */
public class WorkImageBanner extends BaseIndicatorBanner<HomeListVo, WorkImageBanner> {
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    /**
     * Compared with ListTypeEnum.THEME_LIST.getNo() each time a page is built. That value selects
     * the subject icon, and any other value selects the basic icon.
     */
    public int type;



    private TextView tv_work_sub;
    private TextView tv_work_title;
    private TextView tv_work_sub2;
    private ImageView img_work_bg;


    public WorkImageBanner(Context context) {
        this(context, null);
    }

    public WorkImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        // A new layout is inflated on every call and the view fields are overwritten, so after
        // several pages they refer to the last page built.
        View rootView = View.inflate(mContext, R.layout.adapter_work_banner, null);
        tv_work_sub = rootView.findViewById(R.id.tv_work_sub);
        tv_work_title = rootView.findViewById(R.id.tv_work_title);
        tv_work_sub2 = rootView.findViewById(R.id.tv_work_sub2);
        img_work_bg = rootView.findViewById(R.id.img_work_bg);

        HomeListVo vo = mDatas.get(position);

        if (type == ListTypeEnum.THEME_LIST.getNo()){
            img_work_bg.setImageResource(R.drawable.home_icon_subject);
        }else {
            img_work_bg.setImageResource(R.drawable.home_icon_basic);
        }

        tv_work_title.setText(vo.getTitle());
        tv_work_sub.setText(vo.getSubTitle());
        // Inserts getNum() into a fixed sentence about how many people have completed the
        // activity.
        tv_work_sub2.setText("已有"+vo.getNum()+"人完成活动");

        return rootView;
    }
}
