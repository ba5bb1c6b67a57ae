/*
 * Feeds a grid of book covers and titles for one ranking category. setList swaps in the books, and
 * getCount adds the public size count of extra cells after them. getItem returns null for those
 * extra positions, which getView draws as blank cells.
 */
package com.smart.reading.app.readedition.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：ListSubGridAdapter
 * 类描述：排行榜书本显示列表模块布局适配器
 */
public class ListSubGridAdapter extends BaseAdapter {
    /**
     * Starts empty and holds the caller's list itself; a null passed to setList leaves it
     * unchanged.
     */
    private List<BookRankVo> objects = new ArrayList<>();
    private Context mContext;
    public Integer showType;
    /**
     * Number of blank cells shown after the real books. With 4 books and size 2, getCount is 6 and
     * positions 4 and 5 are blank. Only outside code sets it.
     */
    public int size = 0;

    public ListSubGridAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<BookRankVo> datas) {
        if (datas != null) {
            objects = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据的总数
     */
    public int getCount() {
        return objects.size() + size;
    }

    /**
     * 返回一条数据
     */
    public BookRankVo getItem(int position) {
        // Positions at or past the end of the list are padding cells and yield null.
        if (position < objects.size()) {
            return objects.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_sub_grid, parent, false);
            holder.iv_book1 = convertView.findViewById(R.id.iv_book1);
            holder.tv_pro_title1 = convertView.findViewById(R.id.tv_pro_title1);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookRankVo obj = getItem(position);
        // A blank cell still clears its title and image, because the view may be recycled from a
        // cell that showed a book.
        if (obj == null) {
            holder.tv_pro_title1.setText("");
            CommonUtils.loadImgNoPlaceholder(holder.iv_book1, null);
            return convertView;
        }

            holder.tv_pro_title1.setText(obj.getName());
            CommonUtils.loadImage(holder.iv_book1, obj.getFileUrl());

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_book1;
        TextView tv_pro_title1;
    }
}
