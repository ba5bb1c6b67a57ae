/*
 * Binds each daily points job to an activity_jifen_item row: the name, the description, the points
 * gained shown as "+delta", a reached/limit count, and one of three layouts chosen by the job's
 * status.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.DailyJobsVos;

import java.util.List;

public class JiFenAdapter extends BaseQuickAdapter<DailyJobsVos,BaseViewHolder>{


    public JiFenAdapter(List<DailyJobsVos> data) {
        super(R.layout.activity_jifen_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyJobsVos item) {
        helper.setText(R.id.jf_name,item.getJobsName());
        helper.setText(R.id.jf_content,item.getContent());
        helper.setText(R.id.jf_addjf,"+"+item.getDelta());

        ImageView go   = helper.getView(R.id.jf_wancheng);
        TextView gowan = helper.getView(R.id.jf_gowancheng);
        LinearLayout cishu = helper.getView(R.id.jf_cishu);

        // Status 1 shows the 去完成 button. Status 2 shows a claim button that counts unclaimed
        // rewards as reachNo minus drawNo, so 3 reached and 1 drawn gives ×2. Status 3 hides the
        // button and the count and shows the done image. Any other value changes no visibility.
        if(item.getJobsStatus() == 1){
            cishu.setVisibility(View.VISIBLE);
            gowan.setVisibility(View.VISIBLE);
            go.setVisibility(View.GONE);
            gowan.setBackgroundResource(R.drawable.bg_jifen_6);
            gowan.setText("去完成");
        }else if(item.getJobsStatus() == 2){
            item.getScoreJobsId();
            cishu.setVisibility(View.VISIBLE);
            gowan.setVisibility(View.VISIBLE);
            go.setVisibility(View.GONE);
            gowan.setBackgroundResource(R.drawable.bg_jifen_8);
            gowan.setText("领奖励"+"×"+(item.getReachNo()-item.getDrawNo()));

            // Only the claim state registers the button as a child click view, so the adapter's
            // item-child click listener receives taps on it.
            helper.addOnClickListener(R.id.jf_gowancheng);
        }else if(item.getJobsStatus() == 3){
            cishu.setVisibility(View.GONE);
            gowan.setVisibility(View.GONE);
            go.setVisibility(View.VISIBLE);
        }
        // Set for every status; 3 reached against a limit of 5 reads "3 /5".
        helper.setText(R.id.jf_dadashangxian,""+item.getReachNo()+" "+"/"+item.getReachLimit());
    }
}
