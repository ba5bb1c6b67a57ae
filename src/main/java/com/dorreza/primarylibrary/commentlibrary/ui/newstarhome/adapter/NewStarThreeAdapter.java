/*
 * Binds each home task record into a card showing its subject name, an activity count from getI2,
 * a participant count from getI1, an optional picture and a status button. Tapping the card opens
 * ProjectActivity for that task. The button label comes from the record's own button text when
 * present. Otherwise it is derived from the numeric status through ThemeRecordStatusEnum.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ThemeRecordStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class NewStarThreeAdapter extends BaseQuickAdapter<NReadHomeVo.HomeTaskVo, BaseViewHolder> {

    private Context context;

    /**
     * The row layout id goes to BaseQuickAdapter, which inflates it for every row; the list passed
     * in becomes the adapter's data.
     */
    public NewStarThreeAdapter(Context context, List<NReadHomeVo.HomeTaskVo> mHomeTaskVosHeSe) {
        super(R.layout.new_star_home_fragment_item3, mHomeTaskVosHeSe);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NReadHomeVo.HomeTaskVo item) {
        ImageView sceneImg = helper.getView(R.id.star_home_image2);//帅选的图片
        LinearLayout mLinearLayout = helper.getView(R.id.subjectParentId);

        helper.setText(R.id.star_home_texttitle, item.getSubjectName());
        helper.setText(R.id.star_home_texttx, item.getI2() + "个活动");
        helper.setText(R.id.star_home_textnum, item.getI1() + "人已参与");

        Integer status = item.getStatus();
        Long id = item.getId();
        // A non-empty label supplied with the record wins over the status mapping, so status is
        // not consulted in this branch.
        if (item.getButtonText() != null && !item.getButtonText().equals("")) {
            helper.setText(R.id.star_home_iswancheng, item.getButtonText());
        } else {
            // With no label, a null status hides the button, and both ended states share the 已结束
            // text.
            if (status != null) {
                helper.getView(R.id.star_home_iswancheng).setVisibility(View.VISIBLE);
                if (status.equals(ThemeRecordStatusEnum.FINISHED_IN_PROGRESS.getNo())) {
                    helper.setText(R.id.star_home_iswancheng, "已完成");
                } else if (status.equals(ThemeRecordStatusEnum.UNFINISHED_IN_PROGRESS.getNo())) {
                    helper.setText(R.id.star_home_iswancheng, "去完成");
                } else if (status.equals(ThemeRecordStatusEnum.ENDED_FINISHED.getNo()) || status.equals(ThemeRecordStatusEnum.ENDED_UNFINISHED.getNo())) {
                    helper.setText(R.id.star_home_iswancheng, "已结束");
                }
            } else {
                helper.getView(R.id.star_home_iswancheng).setVisibility(View.GONE);
            }
        }

        // A null or empty url skips the load call entirely.
        if (item.getPicUrl() != null && !item.getPicUrl().equals("")) {
            CommonUtils.loadImage(sceneImg, item.getPicUrl());
        }

        // The id is captured at bind time, so each card launches ProjectActivity with its own task
        // id under the ID_LONG extra; context must be able to start an activity.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectActivity.class);
                intent.putExtra("ID_LONG", id);
                context.startActivity(intent);
            }
        });
    }
}
