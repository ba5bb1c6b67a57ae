/*
 * Shows recommended book lists in a ListView-style widget. Each tuijian_rec_item row loads a cover
 * image and shows an item count, and tapping a row opens BookListArrActivity for that list.
 * getView reuses offered views through a tagged ViewHolder and sets a fresh click listener on
 * every bind. The data list comes from the constructor or setObjects and is read back with
 * getObjects.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListArrActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ManageBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TuijianBookRepdapter extends BaseAdapter {

    private List<ManageBookListVo> manageBookListVos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The list is kept as passed; null yields zero rows.
     */
    public TuijianBookRepdapter(Context mContext, List<ManageBookListVo> manageBookListVos) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.manageBookListVos = manageBookListVos;
    }

    /**
     * 这个getObjects()方法 用于外界获得接口数据
     *
     * @return 本地数据源
     */

    public List<ManageBookListVo> getObjects() {
        return manageBookListVos;
    }

    /**
     * Null leaves the current rows in place.
     */
    public void setObjects(List<ManageBookListVo> list) {
        if (list == null) {
            return;
        }
        manageBookListVos = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (manageBookListVos != null && manageBookListVos.size() > 0) {
            return manageBookListVos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return manageBookListVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tuijian_rec_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Scaling happens once for each inflated view; reused views keep their earlier sizing.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is captured as final so that the click listener opens the list shown in this
        // row.
        final ManageBookListVo obj = manageBookListVos.get(position);
        holder.initView(obj, position);
        // Setting the listener on every bind replaces the one a recycled view already carried, so
        // a tap opens this row's list and not the one the view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookListArrActivity.class);
                // The id is unboxed with intValue(), so the item needs a non-null id; the id and
                // the name are sent under the BOOkID and BOOkNAME keys.
                intent.putExtra("BOOkID", obj.getId().intValue());
                intent.putExtra("BOOkNAME", obj.getName());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public ImageView arps_remmondbooktuijian;
        public TextView arps_remmondbooktuijian_num;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            arps_remmondbooktuijian = rootView.findViewById(R.id.arps_remmondbooktuijian);
            arps_remmondbooktuijian_num = rootView.findViewById(R.id.arps_remmondbooktuijian_num);
        }

        public void initView(ManageBookListVo manageBookListVo, int position) {
            CommonUtils.loadImage(arps_remmondbooktuijian, manageBookListVo.getPicUrl());
            // The count is followed by 个, so a count of 12 shows as "12个".
            StringUtils.setStringText(arps_remmondbooktuijian_num, "" + manageBookListVo.getCount() + "个");
        }


    }
}
