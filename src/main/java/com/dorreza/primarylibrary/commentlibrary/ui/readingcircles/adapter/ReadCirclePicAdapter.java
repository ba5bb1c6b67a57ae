/*
 * Shows a list of images from ImageInfo entries, loading each entry's url into the item's icon.
 * Each bind tags the item's frame with its position and attaches one shared click listener. That
 * listener reads the tag back and reports the position and ImageInfo to the registered
 * OnItemContentClickListener. setmImgUrls replaces the list and refreshes every item.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadCirclePicAdapter extends RecyclerView.Adapter<ReadCirclePicAdapter.ViewHolder> {

    private List<ImageInfo> mImgUrls=new ArrayList<>();
    private OnItemContentClickListener onItemClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list must be non-null, since getItemCount calls size() on it without a check; an empty
     * list clears the view.
     */
    public void setmImgUrls(List<ImageInfo> objects) {
        this.mImgUrls=objects;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_item_read_circle_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageInfo o=mImgUrls.get(position);
        // The tag and listener go on the frame rather than the root view, so only taps on
        // iv_img_layout reach the listener.
        holder.iv_img_layout.setTag(new Integer(position));
        holder.iv_img_layout.setOnClickListener(listener);

        CommonUtils.loadImage(holder.mIvIcon, o.url);
    }

    @Override
    public int getItemCount() {
        return mImgUrls.size();
    }

    /**
     * Clicks made before a listener is set are ignored. The tagged position indexes whatever list
     * is current when tapped, so for example position 0 reports mImgUrls.get(0).
     */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                Integer indexs=(Integer) v.getTag();
                onItemClickListener.onItemContentClick(indexs, mImgUrls.get(indexs));
            }
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvIcon;
        FrameLayout iv_img_layout;

        public ViewHolder(View view) {
            super(view);
            mIvIcon=view.findViewById(R.id.iv_recomand);
            iv_img_layout= view.findViewById(R.id.iv_img_layout);
        }
    }


}
