/*
 * Binds a home-feed homework section to a WorkImageBanner with auto-scroll turned off. initView
 * first stores the section's list type on the banner. It then routes a tapped page either to the
 * task-submit screen or to a web question-training page, and finally hands the entries to the
 * banner.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 作业
 */
public class HomeWorkHolder {

    Activity mContext;


    public CardView layout_adc;

    public WorkImageBanner banner;



    public View rootView;

    public HomeWorkHolder(View rootView, Activity context) {
        mContext = context;
        this.rootView = rootView;
        layout_adc = rootView.findViewById(R.id.layout_adc);
        banner = rootView.findViewById(R.id.banner);
        banner.setAutoScrollEnable(false);


    }

    public void initView(int position, final HomeVo item){
        // Set before the listener and the source, so the click branch, which reads banner.type,
        // sees this section's type.
        banner.type =item.getListType();

        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int p) {
                // Theme lists open TaskCommitActivity with the entry id as "workId"; every other
                // type goes to question training with the same id.
                if(banner.type == ListTypeEnum.THEME_LIST.getNo().intValue()){
                    Intent intent = new Intent(mContext, TaskCommitActivity.class);
                    intent.putExtra("workId",item.getListVoArr().get(p).getId());
                    mContext.startActivity(intent);

                }else{
                    H5Manager.jumpQuestionTraining(mContext, item.getListVoArr().get(p).getId());
                }
            }
        });

        banner.setSource(item.getListVoArr()).startScroll();
    }

}
