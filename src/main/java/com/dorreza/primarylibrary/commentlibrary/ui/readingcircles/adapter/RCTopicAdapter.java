/*
 * Shows a list of PostsCommonVo items in a RecyclerView, each row showing the image at the item's
 * file URL and the item's name. setObjects swaps in a new list and refreshes every row, and a null
 * list is ignored so the previous rows stay. Each bind stores the row's position as a tag on the
 * row view and attaches one shared click listener. That listener reads the tag back and reports
 * the position and item to the registered OnItemContentClickListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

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

public class RCTopicAdapter extends RecyclerView.Adapter<RCTopicAdapter.ViewHolder> {

    private List<PostsCommonVo> objects=new ArrayList<>();
    private OnItemContentClickListener onItemClickListener;

    public RCTopicAdapter() {

    }

    public interface OnItemContentClickListener {
        void onItemContentClick(int position, Object object);
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference and every row is rebound, so an empty list simply clears the
     * view.
     */
    public void setObjects(List<PostsCommonVo> objects) {
        if(objects!=null){
            this.objects = objects;
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_item_main_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.initView(position, objects.get(position));

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * One listener serves every row, and clicks made before a listener is registered are dropped.
     * The tag holds the position from the last bind, so a row bound at position 3 reports
     * objects.get(3) from whatever list is current when it is tapped.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                Integer indexs = (Integer) v.getTag();
                onItemClickListener.onItemContentClick(indexs, objects.get(indexs));
            }
        }
    };


    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iv_recomand;
        public TextView rc_topc_txt;
        public LinearLayout iv_img_layout;

        public ViewHolder(View view) {
            super(view);
            this.rootView=view;

            iv_recomand = view.findViewById(R.id.iv_recomand);
            rc_topc_txt = view.findViewById(R.id.rc_topc_txt);
            iv_img_layout= view.findViewById(R.id.iv_img_layout);
        }

        public void initView(int position, PostsCommonVo o) {
            // The tag has to be set on every bind because the shared listener casts it back to
            // Integer to find the item.
            rootView.setTag(new Integer(position));
            rootView.setOnClickListener(listener);
            CommonUtils.loadImage(iv_recomand, o.getFileUrl());
            rc_topc_txt.setText(o.getName());

        }

    }
}
