/*
 * Binds each StudentVo of the list it was given to an item_kinds row and marks the row selected
 * when its id matches UserInfoManager's default id. Each ViewHolder registers itself as its row's
 * click listener once, at creation, and forwards taps to the one listener the adapter was built
 * with, so rebinding never adds listeners.
 */
package com.smart.reading.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.smart.reading.app.R;

import java.util.List;

/**
 * The account's children, one head picture and name each; the default child is marked. A tap
 * reports the row's position to the listener.
 */
public class KindsAdapter extends RecyclerView.Adapter<KindsAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, and changes to it show only after a notify
     * call.
     */
    private List<StudentVo> students;
    private ViewHolder.MyItemClickListener listener;

    public KindsAdapter(List<StudentVo> students, ViewHolder.MyItemClickListener listener) {
        this.students = students;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kinds, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentVo student = students.get(position);
        holder.name.setText(student.name);
        CommonUtils.loadImage(holder.header, student.headUrl);
        // The mark follows the default child UserInfoManager keeps, which a tap changes.
        Long defaultId = UserInfoManager.getInstance().getDefaultID();
        // equals compares the Long values, so two separately boxed ids still match; with no
        // default id no row is selected.
        holder.itemView.setSelected(defaultId != null && defaultId.equals(student.id));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows rather than an error.
        return students == null ? 0 : students.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        ImageView header;
        TextView name;
        private MyItemClickListener listener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            header = itemView.findViewById(R.id.iv_kind_header);
            name = itemView.findViewById(R.id.tv_kind_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) for a row being removed or
                // not yet laid out, so the listener may receive -1.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
