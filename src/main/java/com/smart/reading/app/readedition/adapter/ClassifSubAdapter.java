/*
 * Lists book labels as tappable text cells, optionally followed by blank filler cells, and opens a
 * book search for the tapped label. getView stores each cell's position in its TextView tag.
 * onClick reads that position back to pick the label, then starts SearchBookActivity with the
 * label's id and name.
 */
package com.smart.reading.app.readedition.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.ui.book.SearchBookActivity;
import com.smart.reading.app.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifSubAdapter extends BaseAdapter implements View.OnClickListener {

    ClassifAdapter classifAdapter;
    public Integer showType;
    private Context mContext;
    private List<BookLabelVo> objects = new ArrayList<>();
    /**
     * Extra blank rows added after the labels, which getCount adds to the list size; for example,
     * 5 labels with size 1 give 6 rows.
     */
    public int size = 0;

    public ClassifSubAdapter(Context context, ClassifAdapter classifAdapter) {
        mContext = context;
        this.classifAdapter=classifAdapter;
    }

    /**
     * A null argument keeps the current labels but still refreshes the view.
     */
    public void setList(List<BookLabelVo> objects) {
        if (null != objects) {
            this.objects = objects;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size() + size;
    }

    @Override
    public BookLabelVo getItem(int i) {
        // Filler positions have no label and return null.
        if (i < objects.size()) {
            return objects.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in getView, and it is set along with this listener only for
        // rows below objects.size(), so the lookup stays in range for the list that was current at
        // bind time.
        Integer i = (Integer) v.getTag();
        BookLabelVo bookLabelVo = objects.get(i);
        Intent intent =new Intent(mContext, SearchBookActivity.class);
        intent.putExtra("extra_sort_id",bookLabelVo.getId());
        intent.putExtra("extra_sort_name",bookLabelVo.getName());
        mContext.startActivity(intent);



    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is given; a recycled view keeps its holder in the
        // tag.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_sort_subjec_new, viewGroup, false);
            ViewHolder holder = new ViewHolder();
            holder.cate_txt = view.findViewById(R.id.tv_subject);
            AutoUtils.autoSize(view);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Rows at or past objects.size() get no label, so their text and click handling are
        // cleared and a recycled view shows a blank cell.
        if (i < objects.size()) {
            BookLabelVo bookLabelVo = objects.get(i);
            holder.cate_txt.setText(bookLabelVo.getName());
            holder.cate_txt.setTag(i);
            holder.cate_txt.setOnClickListener(this);
        } else {
            holder.cate_txt.setText("");
            holder.cate_txt.setOnClickListener(null);
        }


        return view;
    }

    static class ViewHolder {
        TextView cate_txt;
    }

}
