/*
 * Lists students in a ListView and marks which one is the default. setObjects copies a new list
 * in, setDefault moves the default mark onto one student, and getView binds each row through a
 * ViewHolder kept in the row's tag. The row checkbox only mirrors each student's defaultMark field
 * and is disabled, so the default can only change through setDefault.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BabyChooseAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The adapter owns this list: callers' lists are copied into it, so later changes to their
     * list don't reach the adapter, while getObjects hands back this live list.
     */
    private List<StudentVo> objects = new ArrayList<>();
    private Context mContext;

    public BabyChooseAdapter(Context context) {
        mContext = context;
    }

    public List<StudentVo> getObjects() {
        return objects;
    }

    public void setObjects(List<StudentVo> l) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (l != null) {
            objects.clear();
            objects.addAll(l);
            notifyDataSetChanged();
        }
    }

    /**
     * Works in two passes: first every student gets the not-default mark, then each student whose
     * id equals select's id gets the default mark. Only matching students end up checked. For
     * example, with ids 1, 2, 3 and select id 2, only the second row shows checked once
     * notifyDataSetChanged redraws.
     */
    public void setDefault(StudentVo select) {
        List<StudentVo> list = objects;
        for (int i = 0; i < list.size(); i++) {
            StudentVo vo = list.get(i);
            vo.defaultMark = DefaultMarkEnum.NOT_DEFULT.getNo();
        }
        for (int i = 0; i < list.size(); i++) {
            StudentVo vo = list.get(i);
            if (vo.getId().equals(select.getId())) {
                vo.defaultMark = DefaultMarkEnum.DEFULT.getNo();
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public StudentVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, scaled by AutoUtils and given its holder only once; a recycled
        // row reuses the holder from its tag and is just rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_baby_choose, parent, false);
            ViewHolder vh = new BabyChooseAdapter.ViewHolder(convertView);
            AutoUtils.autoSize(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (BabyChooseAdapter.ViewHolder) convertView.getTag();
        vh.initView(objects.get(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }


    class ViewHolder {
        public View rootView;
        public CircleImageView iv_header;
        public TextView tv_name;
        public TextView tv_detail;
        public RelativeLayout layout_baby;
        public CheckBox rp_check;
        public LinearLayout title_bar;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_header = rootView.findViewById(R.id.iv_header);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.tv_detail = rootView.findViewById(R.id.tv_detail);
            this.layout_baby = rootView.findViewById(R.id.layout_baby);
            this.rp_check = rootView.findViewById(R.id.rp_check);
            this.title_bar = rootView.findViewById(R.id.title_bar);
        }


        public void initView(StudentVo vo){
            CommonUtils.loadImage(iv_header, vo.headUrl);
            tv_name.setText(vo.name);
            // The school and class names are joined with two spaces into one detail line.
            tv_detail.setText(vo.schoolName + "  " + vo.classesName);
            rp_check.setChecked(vo.isDefaultMark());
            // Disabled so a tap cannot change the check; it only reflects the default mark.
            rp_check.setEnabled(false);
        }
    }

}
