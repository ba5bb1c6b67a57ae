/*
 * Renders label groups as list rows, each row a flow of tappable labels, and reports which labels
 * are chosen. Selection lives only in each BookLabelVo's isSelect flag, never in the adapter.
 * getView rebuilds a row's labels from those objects on every call, and a tap flips the flag and
 * restyles the label at once. getSelectList later walks the same objects. Because of this, what
 * the user sees, what scrolling redraws and what is returned always agree.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per label group, its labels side by side. A tap toggles a label's isSelect, which the
 * screen has preset from the user's interests; getSelectList gives the ids now chosen.
 */
public class AllTagsAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Starts as an empty list, so getCount and getSelectList work before setObjects is first
     * called.
     */
    private List<BookLabelSortVo> objects = new ArrayList<>();

    public AllTagsAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself, so later taps write isSelect onto the caller's own
     * BookLabelVo objects.
     */
    public void setObjects(List<BookLabelSortVo> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Ids of the selected labels of every group, in list order.
     */
    public List<Long> getSelectList() {
        // Groups with a null label array are skipped. For example, groups {1 selected, 2}, null
        // and {5 selected} give [1, 5].
        List<Long> ids = new ArrayList<>();
        for (BookLabelSortVo sortVo : objects) {
            if (sortVo.getBookLabelVoArr() == null) continue;
            for (BookLabelVo labelVo : sortVo.getBookLabelVoArr()) {
                if (labelVo.isSelect) {
                    ids.add(labelVo.getId());
                }
            }
        }
        return ids;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id because the rows carry no stable key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list has no recycled row to hand back.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_label_sort, parent, false);
        }
        FlowLayout flow = convertView.findViewById(R.id.labelFlowId);
        // A recycled row still holds the previous group's tags, so without clearing them the new
        // group's labels would pile up after the old ones.
        flow.removeAllViews();
        List<BookLabelVo> labels = objects.get(position).getBookLabelVoArr();
        if (labels != null) {
            for (final BookLabelVo labelVo : labels) {
                // Inflated against the flow so the tag gets the flow's layout params, but it is
                // not attached here; it is added explicitly below.
                final TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lv_item_label_tag, flow, false);
                tagView.setText(labelVo.getName());
                showState(tagView, labelVo.isSelect);
                // The listener captures this label and this view, so the toggle changes the data
                // and the look together, and later redraws and getSelectList see the same state.
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        labelVo.isSelect = !labelVo.isSelect;
                        showState(tagView, labelVo.isSelect);
                    }
                });
                flow.addView(tagView);
            }
        }
        return convertView;
    }

    /**
     * Keeps the selected flag, the text colour and the background in step, both on first draw and
     * after each toggle.
     */
    private void showState(TextView tagView, boolean selected) {
        tagView.setSelected(selected);
        tagView.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.gray_1));
        tagView.setBackgroundResource(selected ? R.drawable.btn_yellow_circle : R.drawable.btn_shape_grey);
    }
}
