/*
 * Renders a list of ReadingBarrierListVo entries as images in a RecyclerView.
 * updateReadingBarrierListVo replaces the whole list and redraws every row; until it supplies a
 * non-null list the adapter reports no rows. Each bound row stores its entry as the tag of its
 * parent view and forwards taps to the single registered OnRecItemClickListener, which gets only
 * the view and reads the entry back from its tag. Entries whose barrier type equals
 * BarrierTypeEnum.UNLOCKED's number are drawn in grayscale under an overlay and lock icon, and all
 * others are drawn plainly.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBarrierListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BarrierTypeEnum;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ReadBarrierAdapter extends RecyclerView.Adapter<ReadBarrierAdapter.ReadViewHolder> {

    /**
     * Backing rows, held by reference; null until the first update.
     */
    private List<ReadingBarrierListVo> readingBarrierListVos;

    private OnRecItemClickListener itemClickListener;
    private Context context;

    /**
     * notifyDataSetChanged rebinds every visible row because no finer change set is worked out
     * here.
     */
    public void updateReadingBarrierListVo(List<ReadingBarrierListVo> readingBarrierListVos) {
        this.readingBarrierListVos = readingBarrierListVos;
        notifyDataSetChanged();
    }

    public ReadBarrierAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ReadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lv_item_read_barrier, viewGroup, false);
        return new ReadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReadViewHolder holder, int i) {
        // Needs no null check on the list: getItemCount returns 0 while it is null, so
        // RecyclerView asks for no positions.
        holder.setViewData(readingBarrierListVos.get(i));
    }

    @Override
    public int getItemCount() {
        return readingBarrierListVos != null ? readingBarrierListVos.size() : 0;
    }

    class ReadViewHolder extends RecyclerView.ViewHolder {

        private ImageView barrierImg;
        private FrameLayout parentView;
        private ImageView alphaViewBg;
        private ImageView lockIconView;

        public ReadViewHolder(View itemView) {
            super(itemView);
            barrierImg = itemView.findViewById(R.id.barrierImgId);
            parentView = itemView.findViewById(R.id.parentViewId);
            alphaViewBg = itemView.findViewById(R.id.alphaViewBgId);
            lockIconView = itemView.findViewById(R.id.lockIconId);
        }

        /**
         * A null entry returns early and leaves the row showing whatever its previous binding set.
         */
        public void setViewData(ReadingBarrierListVo readingBarrierListVo) {
            if (readingBarrierListVo == null) {
                return;
            }

            // The click listener only receives the view, so the tag is how it finds which entry
            // was tapped.
            parentView.setTag(readingBarrierListVo);

            // A new listener is attached on each bind and reads itemClickListener at tap time, so
            // a listener registered after binding still receives taps.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnRecItemClickListener(v);
                    }
                }
            });

            String filePath = readingBarrierListVo.getLinkUrl();
            // Both branches set the overlay and lock visibility explicitly because a recycled row
            // may still show them from an earlier entry.
            if (readingBarrierListVo.getBarrierType().equals(BarrierTypeEnum.UNLOCKED.getNo())) {
                alphaViewBg.setVisibility(View.VISIBLE);
                lockIconView.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new GrayscaleTransformation());
                Glide.with(FFApplication.instance).load(filePath).apply(bitmapTransform).into(barrierImg);
            } else {
                alphaViewBg.setVisibility(View.GONE);
                lockIconView.setVisibility(View.GONE);
                Glide.with(FFApplication.instance).load(filePath).into(barrierImg);
            }


        }


    }

    /**
     * Registers the one listener for taps on any row; a later call replaces it, and null stops
     * forwarding.
     */
    public void setOnRecItemLongClickListener(OnRecItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    public interface OnRecItemClickListener {
        void OnRecItemClickListener(View view);
    }
}
