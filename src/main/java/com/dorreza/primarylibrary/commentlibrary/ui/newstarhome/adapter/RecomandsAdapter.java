/*
 * Backs a list of recommended book lists, where each row shows a count text and two images loaded
 * from URLs. Rows are inflated once, given a ViewHolder stored as their tag, resized by AutoUtils
 * and then reused. setObjects swaps in a new list and refreshes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐书单列表adapter
 */
public class RecomandsAdapter extends BaseAdapter {
    /**
     * Starts as an empty list and is never null, since setObjects ignores null.
     */
    private List<PickBookTjVo> objects;
    Activity mContext;

    public RecomandsAdapter(Activity context) {
        objects = new ArrayList<PickBookTjVo>();
        this.mContext = context;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<PickBookTjVo> getObjects() {
        return objects;
    }

    /**
     * The given list is kept by reference; a null argument leaves the current list in place and
     * skips the refresh.
     */
    public void setObjects(List<PickBookTjVo> objects) {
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
        // Only a fresh view is inflated, tagged and auto-sized; a recycled view already carries
        // its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_retop, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        PickBookTjVo vo = objects.get(position);
        holder.inttView(vo);

        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView blNum2Txt;
        public ImageView bookListParent2Id_img;
        public ImageView bookListParent2Id_img2;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.bookListParent2Id_img = rootView.findViewById(R.id.bookListParent2Id_img);
            this.bookListParent2Id_img2 = rootView.findViewById(R.id.bookListParent2Id_img2);
            this.blNum2Txt = rootView.findViewById(R.id.bookListNum2TxtId);
        }

        public void inttView(PickBookTjVo vo) {
            blNum2Txt.setText(vo.getCountStr());
            // A null URL clears the image so a recycled row doesn't keep the previous book list's
            // picture; the title image below follows the same rule.
            if (vo.getBgImgUrl() != null) CommonUtils.loadImage(bookListParent2Id_img, vo.getBgImgUrl());
            else bookListParent2Id_img.setImageDrawable(null);
            if (vo.getTitleImgUrl() != null) CommonUtils.loadImage(bookListParent2Id_img2, vo.getTitleImgUrl());
            else bookListParent2Id_img2.setImageDrawable(null);


        }

    }


}
