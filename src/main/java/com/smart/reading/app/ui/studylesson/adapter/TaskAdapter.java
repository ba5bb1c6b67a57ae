/*
 * Binds TaskRecordVo items to a RecyclerView through BaseQuickAdapter, with two row layouts chosen
 * by whether an item carries separate media with a URL. Plain items show an icon, name, button
 * text and completion text, plus either a content panel or a lock panel depending on the
 * prerequisite. Media items show an image and a nested list of the item's sub-tasks, held by its
 * own TaskItemAdapter. Clicks in that nested list open the custom-task, recommended-read or stage
 * page by task type when the prerequisite allows, and otherwise show the first prompt text in a
 * dialog. The DialogUtil is created on first need and reused, and the constructor's font colour is
 * passed on to the normal and recommended pages.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.LessonBarrierActivity;
import com.smart.reading.app.ui.studylesson.LessonCustomTaskActivity;
import com.smart.reading.app.ui.studylesson.LessonReadActivity;

public class TaskAdapter extends BaseQuickAdapter<TaskRecordVo, BaseViewHolder> {
    /**
     * Used for the nested layout managers, for page launches and as the dialog's host.
     */
    private Context context;
    private String fontColor;
    DialogUtil dialogUtil;

    public TaskAdapter(Context context , String fontColor) {
        // Passes no initial data list to the base adapter; the items arrive later through its data
        // methods.
        super(null);
        this.context = context;
        this.fontColor=fontColor;
        // Type 1 is for items whose separate media has a non-null URL, and every other item is
        // type 0. The registrations below map 0 to the content layout and 1 to the top layout.
        setMultiTypeDelegate(new MultiTypeDelegate<TaskRecordVo>() {
            @Override
            protected int getItemType(TaskRecordVo taskRecordVo) {
                //根据你的实体类来判断布局类型
                if (taskRecordVo.getSeparateMedia()!=null&&taskRecordVo.getSeparateMedia().getUrl()!=null) {
                    return 1;
                }
                return 0;
            }
        });
        //绑定布局
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_task_content)
                .registerItemType(1, R.layout.item_task_top);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskRecordVo taskRecordVo) {
        // Repeats the same rule as getItemType instead of reading the holder's view type. The two
        // checks must stay identical, or a row would be filled as the wrong layout.
        int itemViewType= 0;
        if (taskRecordVo.getSeparateMedia()!=null&&taskRecordVo.getSeparateMedia().getUrl()!=null) {
            itemViewType= 1;
        }
        baseViewHolder.addOnClickListener(R.id.C);
        switch (itemViewType){
            case 0:
                CommonUtils.loadImage((ImageView) baseViewHolder.getView(R.id.studyIconId), taskRecordVo.getTackIconUrl());
                baseViewHolder.setText(R.id.tv_content, taskRecordVo.getName());
                baseViewHolder.setText(R.id.tv_complete, taskRecordVo.getButtonText());
                // parseColor throws on an empty or malformed textColor; the button text then keeps
                // its colour. Here it colours the button text, not the title.
                try {
                    // A bad colour leaves the text with the colour it had from an earlier bind.
                    baseViewHolder.setTextColor(R.id.tv_complete, Color.parseColor(taskRecordVo.getTextColor()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The divider in this layout is hidden on every bind.
                baseViewHolder.getView(R.id.lineViewId).setVisibility(View.GONE);

               
                LinearLayout ll_content=  baseViewHolder.getView(R.id.ll_content);
                LinearLayout ll_lock=  baseViewHolder.getView(R.id.ll_lock);

                // An allowed task shows the content panel and a blocked one shows the lock panel.
                // Both visibilities are set on each bind so recycled rows switch correctly.
                if (taskRecordVo.getPreTaskVo().isClick()) {
                    ll_content.setVisibility(View.VISIBLE);
                    ll_lock.setVisibility(View.GONE);
                }else{
                    ll_content.setVisibility(View.GONE);
                    ll_lock.setVisibility(View.VISIBLE);
                }

                baseViewHolder.setText(R.id.curStateTxtId, taskRecordVo.getCompletionInfo());
                TextView bt= baseViewHolder.getView(R.id.tv_complete);
                if (taskRecordVo.getTaskType().equals(TaskTypeEnum.STAGE.getNo()) && taskRecordVo.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {
                    // Before the first swap to the completed image, the button's current
                    // background is stored in a view tag keyed by the button's own id, wrapped in
                    // a one-element array. It is stored only once, so later swaps never overwrite
                    // the original.
                    if (bt.getTag(R.id.tv_complete) == null) {
                        bt.setTag(R.id.tv_complete, new Drawable[]{bt.getBackground()});
                    }
                    bt.setBackgroundResource(R.drawable.barrier_all_ok);
                    bt.setText("");
                } else if (bt.getTag(R.id.tv_complete) != null) {
                    bt.setBackground(((Drawable[]) bt.getTag(R.id.tv_complete))[0]);
                }

                break;
            case 1:
                ImageView imageView =  baseViewHolder.getView(R.id.book_image);
                if (taskRecordVo.getSeparateMedia().getUrl()!=null) {
                    CommonUtils.loadImage((ImageView) baseViewHolder.getView(R.id.book_image), taskRecordVo.getSeparateMedia().getUrl());
                }else{
                    imageView.setVisibility(View.GONE);
                }
                // A new nested adapter and layout manager are built on every bind. The adapter is
                // given the sub-task count and then the sub-task list itself.
                TaskItemAdapter adv= new TaskItemAdapter(taskRecordVo.getTaskRecordVoArr().size());
                RecyclerView recyclerview = baseViewHolder.getView(R.id.recyclerview);
                recyclerview.setLayoutManager(new LinearLayoutManager(context));
                // Tells the RecyclerView that changes to its items do not change its own size.
                recyclerview.setHasFixedSize(true);
                recyclerview.setAdapter(adv);
                adv.setNewData(taskRecordVo.getTaskRecordVoArr());
                // The nested position indexes the same sub-task list given to the nested adapter,
                // so get(position) returns the tapped sub-task.
                adv.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                    TaskRecordVo vo=    taskRecordVo.getTaskRecordVoArr().get(position);
                    // Only child clicks from the view with this id act; every other child click is
                    // ignored.
                    if (view.getId()==R.id.C)
                    {
                        Integer taskType = vo.getTaskType();
                        // Same routing as the list adapter. Normal and recommended pages get the
                        // id and the font colour as text, the stage page gets the id and name, and
                        // any other type does nothing.
                        if (vo.getPreTaskVo().isClick()) {
                            //执行操作，跳转
                            if (taskType.equals(TaskTypeEnum.NORMAL.getNo())) {
                                Intent intent = new Intent(context, LessonCustomTaskActivity.class);
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                intent.putExtra("DATA", fontColor + "");
                                context.startActivity(intent);
                            } else if (taskType.equals(TaskTypeEnum.RECOMMEND_BOOK.getNo())) {
                                Intent intent = new Intent(context, LessonReadActivity.class);
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                intent.putExtra("DATA", fontColor + "");
                                context.startActivity(intent);
                            } else if (taskType.equals(TaskTypeEnum.STAGE.getNo())) {
                                Intent intent = new Intent(context, LessonBarrierActivity.class);
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                intent.putExtra("name", vo.getName());
                                context.startActivity(intent);
                            }
                        } else {

                            if (vo.getPreTaskVo().getPopText().size() > 0) {

                                // Created on the first blocked tap and reused afterwards, so one
                                // helper serves every dialog from this adapter.
                                if (dialogUtil==null){
                                    dialogUtil=new DialogUtil();
                                }

                                // The context is cast to Activity here, so this path needs the
                                // adapter to be built with an Activity context.
                                dialogUtil.showDialog((Activity) context, "提示", vo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
                                    @Override
                                    public void clickOk() {
                                        // Either button only closes the dialog.
                                        dialogUtil.dimiss();
                                    }

                                    @Override
                                    public void clickCanel() {
                                        dialogUtil.dimiss();
                                    }
                                });

                            }

                        }
                    }
                });

                break;

        }



    }

    //创建动态的按钮drawable
    private Drawable getLayerDrawable(String colorStr) {

        //圆角矩形的大小
        int round = DensityUtil.dip2px( 5);
        // Eight equal radii, an x and a y value for each of the four corners, give every corner
        // the same 5dp rounding in pixels.
        float[] radius = {round, round, round, round, round, round, round, round};
        RoundRectShape rrs = new RoundRectShape(radius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(0, 0, 0, 0);
        shapeDrawable.setShape(rrs);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);//设置填充效果
        // parseColor throws on an empty or malformed colour string, and the exception reaches the
        // caller.
        shapeDrawable.getPaint().setColor(Color.parseColor(colorStr));//内部填充颜色
        Drawable[] drawables = new Drawable[1];
        drawables[0] = shapeDrawable;

        // A one-layer LayerDrawable with zero insets lets the shape fill the full bounds it is
        // drawn into.
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        //shape相对于整个矩形的裁剪的位置
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

}
