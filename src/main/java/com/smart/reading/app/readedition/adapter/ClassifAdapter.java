package com.smart.reading.app.readedition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The book categories: one row per BookLabelSortVo, its labels in a grid through a
 * ClassifSubAdapter (a tap on a label opens the search for it).
 */
public class ClassifAdapter extends BaseAdapter {

    private Context mContext;
    private List<BookLabelSortVo> objects = new ArrayList<>();

    public ClassifAdapter(Context context) {
        mContext = context;
    }

    public void setObjects(List<BookLabelSortVo> objects) {
        if (objects != null) {
            this.objects = objects;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public BookLabelSortVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_classif, parent, false);
            // Each row keeps its own grid adapter; binding swaps its labels.
            ((GridView) convertView.findViewById(R.id.gv_classif)).setAdapter(new ClassifSubAdapter(mContext, this));
        }
        GridView grid = convertView.findViewById(R.id.gv_classif);
        ((ClassifSubAdapter) grid.getAdapter()).setList(objects.get(position).getBookLabelVoArr());
        return convertView;
    }
}
