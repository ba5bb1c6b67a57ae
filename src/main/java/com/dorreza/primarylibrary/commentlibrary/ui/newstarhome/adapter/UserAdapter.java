/*
 * Backs the user menu list: each row shows the item's icon and name, and its type decides how the
 * right-hand area rl_msg and the count text look. Types 5 and 6 show counts read from
 * CacheDataUtil, a fixed set of other types show rl_msg without a count, and any remaining type
 * hides rl_msg. Rows are inflated once, keep a ViewHolder as their tag and are reused. setObjects
 * swaps the list and refreshes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CacheDataUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户菜单列表adapter
 */
public class UserAdapter extends BaseAdapter {
    /**
     * Starts empty and is never null, since setObjects ignores null.
     */
    private List<StudentVo.ListMenuVos> objects;
    Activity mContext;

    public UserAdapter(Activity context) {
        objects = new ArrayList<StudentVo.ListMenuVos>();
        this.mContext = context;
    }


    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<StudentVo.ListMenuVos> getObjects() {
        return objects;
    }

    public void setMessage() {

    }

    /**
     * Kept by reference; a null argument leaves the current list in place and skips the refresh.
     */
    public void setObjects(List<StudentVo.ListMenuVos> objects) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated, tagged and auto-sized; recycled views keep their holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_useritem, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        StudentVo.ListMenuVos vo = objects.get(position);
        holder.initView(vo);
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {
        public View rootView;
        public TextView tv_msg;
        public TextView tv_msg_count;
        public ImageView tv_imageview;
        public RelativeLayout rl_msg;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_msg = rootView.findViewById(R.id.tv_msg);
            this.tv_msg_count = rootView.findViewById(R.id.tv_msg_count);
            this.tv_imageview = rootView.findViewById(R.id.tv_imageview);
            this.rl_msg = rootView.findViewById(R.id.rl_msg);

        }

        public void initView(StudentVo.ListMenuVos vo) {

            // The icon is loaded on every bind, so recycled rows get the current item's icon.
            CommonUtils.loadImage(tv_imageview, vo.getIcon());
            tv_msg.setText(vo.getName());

            // Type 6 shows the message number only while isShowPoint is true, so 3 becomes "3".
            // Otherwise the count view stays visible with empty text.
            if (vo.getType() == 6) {
                tv_msg_count.setVisibility(View.VISIBLE);
                rl_msg.setVisibility(View.VISIBLE);
                tv_msg_count.setText(CacheDataUtil.isShowPoint() ? CacheDataUtil.getMsgNo() + "" : "");
            } else if (vo.getType() == 5) {
                tv_msg_count.setVisibility(View.VISIBLE);
                rl_msg.setVisibility(View.VISIBLE);
                // Type 5 shows the reply number unless it is 0, in which case the text is empty.
                tv_msg_count.setText(CacheDataUtil.getReplyNo() != 0 ? CacheDataUtil.getReplyNo() + "" : "");
            } else if (vo.getType() == 1) {
                // Types 1 to 4, 7 to 12, 14, 15, 16 and 100 all take this same form: the count is
                // hidden and rl_msg is shown.
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 2) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 3) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 4) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 7) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 8) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 9) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            } else if (vo.getType() == 10) {
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }else if (vo.getType()==11){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }else if (vo.getType()==12){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }
            else if (vo.getType()==14){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }
            else if (vo.getType()==15){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }else if (vo.getType()==100){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);
            }else if(vo.getType()==16){
                tv_msg_count.setVisibility(View.GONE);
                rl_msg.setVisibility(View.VISIBLE);

            }
            else {
                // Any other type, such as 13, lands here. Only rl_msg is changed, so tv_msg_count
                // keeps the visibility and text the view last had.
                rl_msg.setVisibility(View.GONE);

            }

        }
    }
}
