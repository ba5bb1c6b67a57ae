/*
 * Shows PostsCommonVo rows, each an image and a name from readnew_item_main_topic, in a
 * RecyclerView. setObjects replaces the backing list and refreshes every row. Each bind stores the
 * row position in the row view's tag. One shared click listener reads that tag back to hand the
 * position and the matching item to the registered OnItemContentClickListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadNewTaskadbottomAdapter extends RecyclerView.Adapter<ReadNewTaskadbottomAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setObjects later assigns the
     * caller's list by reference.
     */
    private List<PostsCommonVo> objects = new ArrayList<>();
    private OnItemContentClickListener onItemClickListener;
    public void setOnItemContentClickListener(OnItemContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument is ignored and the previous list stays shown. Otherwise the whole list is
     * redrawn with notifyDataSetChanged, not per-item updates.
     */
    public void setObjects(List<PostsCommonVo> objects){
        if(objects!=null) {
            this.objects = objects;
            this.notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.readnew_item_main_topic, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initView(position,objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iv_recomand;
        public TextView rc_topc_txt;
        public LinearLayout iv_img_layout;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.iv_recomand = rootView.findViewById(R.id.iv_recomand);
            this.rc_topc_txt = rootView.findViewById(R.id.rc_topc_txt);
            iv_img_layout = rootView.findViewById(R.id.iv_img_layout);
        }

        public void initView(int position, PostsCommonVo item) {
            // The tag is rewritten on every bind so a recycled row reports its current position,
            // not the one it was created for. The shared listener depends on this.
            rootView.setTag(new Integer(position));
            rootView.setOnClickListener(listener);

            CommonUtils.loadImage(iv_recomand, item.getFileUrl());
            rc_topc_txt.setText(item.getName());

        }
    }


    /**
     * One instance serves every row. It does nothing until a listener is set, and it looks the
     * item up in the current list by the tagged position.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(onItemClickListener!=null){
                Integer position = (Integer) view.getTag();
                onItemClickListener.onItemContentClick(position,objects.get(position));
            }
        }
    };


    /**
     * The item arrives typed as Object, so receivers cast it to PostsCommonVo themselves.
     */
    public interface OnItemContentClickListener {
        public void onItemContentClick(int position,Object object);
    }
}
