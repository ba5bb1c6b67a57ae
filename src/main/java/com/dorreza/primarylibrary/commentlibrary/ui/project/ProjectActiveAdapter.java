/*
 * List adapter for task groups. Each row shows the group's name, submit count, submitted icon,
 * time status and content, plus a nested list of its links. Each row also has a button that opens
 * either the works detail screen or the submit screen. Row views are recycled through a ViewHolder
 * kept in the view's tag, and each holder owns its own FileUrlAdapter, which it refills with the
 * current row's links on every bind.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GroupTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ProjectActiveAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Starts empty, so getCount is 0 before any data arrives, and setObjects swaps in the caller's
     * list by reference.
     */
    private List<GroupTaskVo> objects = new ArrayList<>();

    public ProjectActiveAdapter(Activity context) {
        this.mContext = context;
    }

    public List<GroupTaskVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored: the old rows and count stay, and no refresh is triggered.
     */
    public void setObjects(List<GroupTaskVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when there is no recycled view to reuse, and its holder is
        // kept in the tag, so the findViewById lookups run once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_p_active, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind rewrites the holder's views and listener, because a recycled view still
        // carries the previous row's state.
        holder.initView(objects.get(position));

        return convertView;
    }

    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_time_status;
        private ImageView tv_status;
        private TextView content;
        private MeasureListView list;
        private Button btn_done;
        /**
         * One nested adapter per holder, reused by whichever row currently occupies this view.
         */
        FileUrlAdapter fileUrlAdapter;

        public ViewHolder(View convertView) {
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_number = convertView.findViewById(R.id.tv_number);
            tv_time_status = convertView.findViewById(R.id.tv_time_status);
            tv_status = convertView.findViewById(R.id.tv_status);
            content = convertView.findViewById(R.id.content);
            list = convertView.findViewById(R.id.list);
            btn_done = convertView.findViewById(R.id.btn_done);
            fileUrlAdapter = new FileUrlAdapter(mContext);
            list.setAdapter(fileUrlAdapter);
        }

        public void initView(final GroupTaskVo vo) {
            tv_name.setText(vo.getName());
            tv_number.setText("已有" + vo.getSubmitNo() + "人提交");
            // Only the HAS_SUBMIT code shows the committed image, and every other code shows the
            // uncommitted one.
            if (vo.getSubmitStatus().equals(SubmitStatusEnum.HAS_SUBMIT.getNo())) {
                tv_status.setImageResource(R.drawable.img_active_committed);
            } else {
                tv_status.setImageResource(R.drawable.img_active_uncommitted);
            }

            // The three task status codes map to the labels for ended, not started and in
            // progress.
            if (vo.getTaskStatus().equals(TaskStatusEnum.HAS_ENDED.getNo())) {
                tv_time_status.setText("已结束");
            } else if (vo.getTaskStatus().equals(TaskStatusEnum.NOT_STARTED.getNo())) {
                tv_time_status.setText("未开始");
            } else if (vo.getTaskStatus().equals(TaskStatusEnum.PROCESSING.getNo())) {
                tv_time_status.setText("进行中");
            }
            content.setText(vo.getContent());
            // "去完成任务" appears only when the task is not submitted and not ended. For example, not
            // submitted and in progress gives that label, while not submitted and ended, or
            // submitted in any state, gives "查看作品详情".
            if (vo.getSubmitStatus().equals(SubmitStatusEnum.NO_SUBMIT.getNo()) && !vo.getTaskStatus().equals(TaskStatusEnum.HAS_ENDED.getNo())) {
                btn_done.setText("去完成任务");
            } else {
                btn_done.setText("查看作品详情");
            }
            // The listener is set again on each bind, so it captures this row's vo instead of the
            // one a recycled view held before.
            btn_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click picks its target by comparing the button text, so this string must
                    // match the label set above exactly.
                    if (btn_done.getText().toString().equals("查看作品详情")) {
                        Intent intent = new Intent(mContext, ProjectActiveDetailActivity.class);
                        // These keys are the ones ProjectActiveDetailActivity reads for its id,
                        // title and task status.
                        intent.putExtra("ID_LONG", vo.getId());
                        intent.putExtra("TITLE_NAME", vo.getName());
                        intent.putExtra("TASK_STATUS", vo.getTaskStatus());

                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ProjectSubmitActivity.class);
                        intent.putExtra("ID_LONG", vo.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            // The row's links are bound together with the task id they belong to.
            fileUrlAdapter.setObjects(vo.getLinkUrlGroup(), vo.getId());
        }

    }
}
