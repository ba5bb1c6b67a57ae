/*
 * RecyclerView adapter that lists school TreeListVo entries by name and reports a tapped entry to
 * the listener set through setOnScItemClickListener. updateData swaps in a new list and redraws
 * every row; until it is called, or when it is given null, the list shows no rows.
 */
package com.smart.reading.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.smart.reading.app.R;

import java.util.List;

public class SchoolSelectAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    public SchoolSelectAdapter(Context context) {
        this.context = context;

    }

    public void updateData(List<TreeListVo> data) {
        // The list is stored by reference and a full data-set refresh is signalled rather than
        // per-item changes.
        dataList = data;
        notifyDataSetChanged();
    }

    private List<TreeListVo> dataList;


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_school_select, parent, false);
        return new TreeViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Positions outside the current list are skipped instead of bound.
        if (checkIndexOk(position)) {
            holder.setViewData(dataList.get(position));
        }
    }

    private boolean checkIndexOk(int position) {
        return dataList != null && position >= 0 && position < dataList.size();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Inner class so that its click handler reads the adapter's current itemClickListener at tap
     * time.
     */
    class TreeViewHolder extends BaseViewHolder {

        private TextView itemNameTxt;

        public TreeViewHolder(View itemView) {

            super(itemView);
            itemNameTxt = itemView.findViewById(R.id.itemNameId);
        }


        @Override
        public void setViewData(final Object data) {
            // Null or non-TreeListVo data leaves the row as it was, including any text and
            // listener left from a recycled bind.
            if (data != null && data instanceof TreeListVo) {
                final TreeListVo tempData = (TreeListVo) data;
                itemNameTxt.setText(tempData.getName());
                // The listener sits on the name text only and is replaced on every bind, so it
                // always carries this row's data.
                itemNameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while no listener has been set.
                        if (itemClickListener != null) {
                            itemClickListener.OnItemClickListener(tempData);
                        }
                    }
                });
            }
        }
    }

    public interface OnScItemClickListener {
        void OnItemClickListener(TreeListVo data);
    }

    private OnScItemClickListener itemClickListener;

    public void setOnScItemClickListener(OnScItemClickListener clickListener) {

        itemClickListener = clickListener;
    }


}
