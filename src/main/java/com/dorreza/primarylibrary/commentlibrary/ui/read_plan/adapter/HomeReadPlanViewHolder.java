/*
 * Shows the first entry of a home-feed reading-plan section as a title plus a completion
 * percentage, given both as text and as a progress bar. Tapping the card opens the reading-plan
 * screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;

public class HomeReadPlanViewHolder {


    public TextView tv_rp_title;
    public TextView tv_rp_level;
    public ProgressBar progressBar1;
    public RelativeLayout layout_read_plan;
    public View rootView;


    private Activity mContext;


    public HomeReadPlanViewHolder(View rootView, Activity context) {
        mContext = context;
        this.rootView = rootView;


        tv_rp_title = rootView.findViewById(R.id.tv_rp_title);
        tv_rp_level = rootView.findViewById(R.id.tv_rp_level);
        progressBar1 = rootView.findViewById(R.id.progressBar1);
        layout_read_plan = rootView.findViewById(R.id.layout_read_plan);

    }




    public void initView(int position, HomeVo vo) {



        // An empty list leaves the views and the click listener unchanged.
        if (vo.getListVoArr().size() > 0) {
            final HomeListVo vo1 = vo.getListVoArr().get(0);
            tv_rp_title.setText(vo1.getTitle());
            // The entry's number feeds both the label and the bar; for example, 40 shows "完成进度40%"
            // and sets the progress to 40.
            tv_rp_level.setText("完成进度" + vo1.getNum() + "%");
            progressBar1.setProgress(vo1.getNum());


            // The click only opens ReadPlanActivity; the entry itself is not passed in the intent.
            layout_read_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReadPlanActivity.class);
                    mContext.startActivity(intent);

                }
            });

        }

    }
}
