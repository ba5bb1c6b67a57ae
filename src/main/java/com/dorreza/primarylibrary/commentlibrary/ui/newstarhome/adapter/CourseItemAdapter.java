/*
 * Binds each theme-reading course to an item_course row: cover image, name, level, theme type, end
 * date, a finished-of-total task count and the number of joined students. It then sets a status
 * label, and shows or hides the bottom bar depending on the type chosen at construction.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class CourseItemAdapter extends BaseQuickAdapter<ThemeReadListVo.DataBean, BaseViewHolder> {

    /**
     * Fixed per adapter: 1 shows rl_bottom on every row, and any other value hides it.
     */
    private int type;
    private Context context;

    public CourseItemAdapter(Context context, int type) {
        super(R.layout.item_course);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeReadListVo.DataBean item) {
        ImageView ivCourse = helper.getView(R.id.iv_course);
        TextView tvStatus = helper.getView(R.id.tv_task_status);
        TextView tvType = helper.getView(R.id.tv_course_type);
        CommonUtils.loadImage(ivCourse, item.getTitleMedia().getUrl());
        helper.setText(R.id.tv_course_name,item.getName());
        helper.setText(R.id.tv_course_level,item.getLevelName());
        helper.setText(R.id.tv_course_type,item.getThemeTypeName());
        helper.setText(R.id.tv_end_time, item.getEndDate()+"结束");
        // The string resource is formatted with the finished count and then the total, and the
        // result is parsed as HTML, so markup in the resource can style the numbers.
        helper.setText(R.id.tv_task_num, Html.fromHtml(String.format(context.getString(R.string.lib_complete_task_type_one), item.getFinishTaskNo(), item.getTaskNo())));
        // While processing, the label reads 已完成 and is selected only when finished equals total,
        // e.g. 3 of 3; otherwise it reads 去完成 and is unselected. Ended courses show 已结束, selected.
        // Any other progress value leaves the label and its selected state as the row's previous
        // binding left them.
        if(item.getDisposeProgress().equals(DisposeProgressEnum.PROCESSING.getNo())){
           if(item.getFinishTaskNo().equals(item.getTaskNo())){
               helper.setText(R.id.tv_task_status, "已完成");
               tvStatus.setSelected(true);
           }else{
               helper.setText(R.id.tv_task_status, "去完成");
               tvStatus.setSelected(false);
           }
        }else if(item.getDisposeProgress().equals(DisposeProgressEnum.HAS_ENDED.getNo())){
            helper.setText(R.id.tv_task_status, "已结束");
            tvStatus.setSelected(true);
        }

        helper.setText(R.id.tv_people_num, item.getJoinStudentNo()+"位同学已参加");
        if(type ==1){
            helper.setGone(R.id.rl_bottom, true);
        }else{
            helper.setGone(R.id.rl_bottom, false);
        }
    }
}
