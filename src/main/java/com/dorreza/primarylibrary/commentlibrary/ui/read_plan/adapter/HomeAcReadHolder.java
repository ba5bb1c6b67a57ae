/*
 * Shows the first entry of a home-feed reading-activity section: its title, a day count with
 * whether today's task is done, and the number of participants. Tapping the card branches on
 * whether the entry already has an activity record. With a record, its id is saved to shared
 * preferences and the follow-up reading-plan screen opens. Without one, a splash screen opens to
 * create the record.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ClickStatisticsTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TargetStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.ReadPlanSecondActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSplashActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;

public class HomeAcReadHolder {

    Activity mContext;


    public View rootView;

    LinearLayout layout_read_activity;
    TextView tv_rp_title, tv_rp_1, tv_rp_2;



    public HomeAcReadHolder(View rootView, Activity context) {
        mContext = context;
        this.rootView = rootView;

        layout_read_activity = rootView.findViewById(R.id.layout_read_activity);
        tv_rp_title = rootView.findViewById(R.id.tv_rp_title);
        tv_rp_1 = rootView.findViewById(R.id.tv_rp_1);
        tv_rp_2 = (TextView) rootView.findViewById(R.id.tv_rp_2);


    }


    public void initView(int position, HomeVo homeVo) {



        // An empty list or a null first entry leaves the views and the click listener as they
        // were.
        if (homeVo.getListVoArr().size() > 0) {
            final HomeListVo vo = homeVo.getListVoArr().get(0);
            if(vo == null){
                return;
            }
            tv_rp_title.setText(vo.getTitle());
            // Only the standard target status counts as done; any other status shows the
            // not-completed text. For example, day 5 shows "第5天" followed by the not-completed
            // note.
            if(vo.getTargetStatus().equals(TargetStatusEnum.STANDARD.getNo())){
                tv_rp_1.setText("第"+vo.getInsistDays()+"天  今天任务已完成");
            }else{
                tv_rp_1.setText("第"+vo.getInsistDays()+"天  今天任务未完成");
            }
            tv_rp_2.setText(vo.getActivityNo()+"人正在参与");

            layout_read_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The record id is stored under KEY_ACTIVITY_RECORD_ID before the activity
                    // starts, so the next screen reads it from preferences rather than from the
                    // intent; a card-click statistic is reported afterwards.
                    if((vo.getActivityRecordId() != null)){
                        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, vo.getActivityRecordId());
                        Intent intent = new Intent(mContext, ReadPlanSecondActivity.class);
                        mContext.startActivity(intent);

                        CommonAppModel.clickStatistics(ClickStatisticsTypeEnum.CLICK_CARD.getNo());

                    }else {
                        //创建
                        Intent intent = new Intent(mContext, ReadSplashActivity.class);
                        // The entry's content and the click-statistics type travel as the DATA and
                        // CLICK_TYPE extras, so on the create path the statistic type is passed on
                        // instead of being reported here.
                        intent.putExtra("DATA", vo.getContent());
                        intent.putExtra("CLICK_TYPE", ClickStatisticsTypeEnum.CLICK_CARD_CREATE_RECORD.getNo());
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }

}
