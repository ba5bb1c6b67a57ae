/*
 * Binds each daily points job to an activity_jifen_item row: the name, the description, the
 * "+delta" points, a reached/limit count, and a to-do, claim or done layout selected by a job
 * status of 1, 2 or 3.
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

public class JiFenTwoAdapter extends BaseQuickAdapter<DailyJobsVos,BaseViewHolder>{


    public JiFenTwoAdapter(List<DailyJobsVos> data) {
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

        // Status 1 shows 去完成 on the bg_jifen_6 background. Status 2 shows a claim count of reachNo
        // minus drawNo, so 5 reached and 2 drawn gives ×3. Status 3 hides the button and the count
        // and shows the done image. Other statuses leave the visibility from the row's previous
        // binding.
        if(item.getJobsStatus() == 1){
            gowan.setVisibility(View.VISIBLE);
            cishu.setVisibility(View.VISIBLE);
            go.setVisibility(View.GONE);
            gowan.setBackgroundResource(R.drawable.bg_jifen_6);
            gowan.setText("去完成");
        }else if(item.getJobsStatus() == 2){
            item.getScoreJobsId();
            gowan.setVisibility(View.VISIBLE);
            cishu.setVisibility(View.VISIBLE);
            go.setVisibility(View.GONE);
            gowan.setBackgroundResource(R.drawable.bg_jifen_8);
            gowan.setText("领奖励"+"×"+(item.getReachNo()-item.getDrawNo()));

            // Only claimable rows register jf_gowancheng as a child click view, so only the claim
            // button reaches the adapter's item-child click listener.
            helper.addOnClickListener(R.id.jf_gowancheng);
        }else if(item.getJobsStatus() == 3){
            cishu.setVisibility(View.GONE);
            gowan.setVisibility(View.GONE);
            go.setVisibility(View.VISIBLE);
        }
        // Shown whatever the status; 2 reached against a limit of 4 gives "2 /4".
        helper.setText(R.id.jf_dadashangxian,""+item.getReachNo()+" "+"/"+item.getReachLimit());
    }
}
