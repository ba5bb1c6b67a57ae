/*
 * Shows a summary card for the first entry of a home-feed project section: its title, project
 * count, activity count, and a pending-task line that appears only when tasks remain. Tapping the
 * card opens the project list screen, and nothing from the entry is passed along.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;

public class HomeProjectHolder {

    Activity mContext;


    public View rootView;

    RelativeLayout layout_read_plan;
    TextView tv_rp_title, tv_rp_1, tv_rp_2,tv_rp_3;

    public HomeProjectHolder(View rootView, Activity context) {
        mContext = context;
        this.rootView = rootView;

        layout_read_plan = rootView.findViewById(R.id.layout_read_plan);
        tv_rp_title = rootView.findViewById(R.id.tv_rp_title);
        tv_rp_1 = rootView.findViewById(R.id.tv_rp_1);
        tv_rp_2 = (TextView) rootView.findViewById(R.id.tv_rp_2);
        tv_rp_3 = (TextView) rootView.findViewById(R.id.tv_rp_3);
        layout_read_plan = rootView.findViewById(R.id.layout_read_plan);

    }


    public void initView(int position, HomeVo vo) {



        // With no entries, the views and the listener keep their previous state.
        if (vo.getListVoArr().size() > 0) {
            final HomeListVo listVo = vo.getListVoArr().get(0);
            tv_rp_title.setText(listVo.getTitle());
            tv_rp_1.setText(listVo.getNum()+"个项目");
            tv_rp_2.setText(listVo.activityNo+"个活动");

            // A positive count shows the line; for example, 3 gives "3个任务未完成". Zero or less hides
            // the line with GONE, so it takes no layout space.
            if(listVo.todoTaskNo.intValue() > 0){
                tv_rp_3.setVisibility(View.VISIBLE);
                tv_rp_3.setText(listVo.todoTaskNo+"个任务未完成");
            }else{
                tv_rp_3.setVisibility(View.GONE);
            }




            layout_read_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProjectListActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }

    }

}
