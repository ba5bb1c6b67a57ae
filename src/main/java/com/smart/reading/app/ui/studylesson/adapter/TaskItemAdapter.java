/*
 * Binds each TaskRecordVo into an item_task_content row through BaseQuickAdapter's convert
 * callback. A row shows the task icon, name, button text and completion info, and it switches
 * between a content panel and a lock panel based on the pre-task click flag. It hides the divider
 * on the row at size minus 1, using the size passed to the constructor. The button background
 * changes to a completed image for finished stage tasks, and the row's first background is saved
 * in a view tag so a recycled row can get it back.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.smart.reading.app.R;

//任务项
public class TaskItemAdapter extends BaseQuickAdapter<TaskRecordVo, BaseViewHolder> {
    /**
     * 条目总数，用于隐藏最后一项的分隔线
     */
    private int size;

    /**
     * size is fixed here and is not updated when the adapter's data changes, so it must equal the
     * item count for the last divider to hide.
     */
    public TaskItemAdapter(int size) {
        super(R.layout.item_task_content);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRecordVo item) {
        helper.addOnClickListener(R.id.C);
        CommonUtils.loadImage((ImageView) helper.getView(R.id.studyIconId), item.getTackIconUrl());
        helper.setText(R.id.tv_complete, item.getButtonText());
        helper.setText(R.id.tv_content, item.getName());
        // Color.parseColor accepts a string such as #RRGGBB. Otherwise it throws, and the button
        // text keeps its colour.
        try {
            helper.setTextColor(R.id.tv_complete, Color.parseColor(item.getTextColor()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //是否隐藏最后的线条
        View bottomLineView = helper.getView(R.id.lineViewId);
        // With size 4, the row at layout position 3 hides its line and rows 0 to 2 show it.
        if (helper.getLayoutPosition() == size - 1) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_content = helper.getView(R.id.ll_content);
        LinearLayout ll_lock = helper.getView(R.id.ll_lock);

        //是否解锁任务
        if (item.getPreTaskVo().isClick()) {
            ll_content.setVisibility(View.VISIBLE);
            ll_lock.setVisibility(View.GONE);
        } else {
            ll_content.setVisibility(View.GONE);
            ll_lock.setVisibility(View.VISIBLE);
        }

        //完成情况
        helper.setText(R.id.curStateTxtId, item.getCompletionInfo());

        //大任务全部完成的时候，背景变换
        TextView completeTv = helper.getView(R.id.tv_complete);
        // Keep the layout's own background so a reused row can get it back.
        if (completeTv.getTag(R.id.tv_complete) == null) {
            // This is stored only when the tag is empty, so it holds the background from the
            // view's first bind, before any completed image replaces it.
            completeTv.setTag(R.id.tv_complete, new Drawable[]{completeTv.getBackground()});
        }
        // Both equals calls are made on the item's values, so task type and completion status must
        // be non-null.
        if (item.getTaskType().equals(TaskTypeEnum.STAGE.getNo())
                && item.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {
            completeTv.setBackgroundResource(R.drawable.barrier_all_ok);
            // The other branch need not restore this text, because each bind sets tv_complete's
            // text again before reaching this point.
            completeTv.setText("");
        } else {
            completeTv.setBackground(((Drawable[]) completeTv.getTag(R.id.tv_complete))[0]);
        }
    }

    /***
     * 创建圆角shape drawable
     *
     * @param color0x   填充颜色
     * @return 填充该颜色的圆角drawable
     */
    private Drawable getLayerDrawable(String color0x) {
        // Builds a rounded rectangle with a 5 dp radius on all four corners; each corner takes an
        // x and a y radius, which is why the array has eight values.
        int dp5 = DensityUtil.dip2px(5);
        float[] outerR = new float[]{
                dp5, dp5, dp5, dp5, dp5, dp5, dp5, dp5};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(0, 0, 0, 0);
        shapeDrawable.setShape(roundRectShape);
        Paint paint = shapeDrawable.getPaint();
        paint.setStyle(Paint.Style.FILL);
        // parseColor is not caught here, so color0x must be a parseable colour string.
        paint.setColor(Color.parseColor(color0x));

        Drawable[] drawables = new Drawable[]{shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // A zero inset on layer 0 lets the shape fill the whole drawable.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }
}
