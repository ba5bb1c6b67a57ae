/*
 * Shows a list of LinkUrlGroupVo entries as cards: each has a cover image, a blurred copy of that
 * cover as the card background, and a play button when the entry has a video URL. setObjects puts
 * the list in place. onBindViewHolder passes each entry and its position to ViewHolder.initView,
 * and loadUrl fetches the cover with Glide and builds the blur once the image arrives. The root
 * view's tag holds the row position, which the shared click listener reads to report the entry.
 * The image view's tag holds the cover URL, so a late Glide result can tell when the view now
 * shows another item.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class EBookDetailsAdapter extends RecyclerView.Adapter<EBookDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setObjects. After setObjects it refers to the
     * caller's list itself, so later changes to that list show up on the next bind.
     */
    private List<LinkUrlGroupVo> data = new ArrayList<>();
    private boolean isEbook = false;
    private OnItemContentClickListener onItemClickListener;

    /**
     * One listener is shared by every row. It reads the Integer position that initView stored on
     * the root view and looks up the entry in data when the click happens. With no
     * OnItemContentClickListener registered, the click does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (onItemClickListener != null){
                Integer i = (Integer) view.getTag();
                onItemClickListener.onItemContentClick(i, data.get(i));
            }
        }
    };

    public void setOnItemContentClickListener(OnItemContentClickListener clickListener){
        this.onItemClickListener =  clickListener;
    }

    public void setIsEbook(boolean isEbook){
        this.isEbook = isEbook;
    }


    public interface OnItemContentClickListener{
        public void onItemContentClick(int position, Object value);
    }

    public EBookDetailsAdapter(Context context){
        this.context = context;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the new list replaces the old
     * one and every row is redrawn.
     */
    public void setObjects(List<LinkUrlGroupVo> list){
        if(list != null){
            data = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public EBookDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ebook_detail_new_item, parent, false);
        return new EBookDetailsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EBookDetailsAdapter.ViewHolder holder, int position) {
        holder.initView(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data!=null ? data.size() :0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CardView iv_book_c;
        private ImageView iv_book_ico;
        private ImageView playBtnId;
        private RelativeLayout img_nav_bg;
        public View rootView;
        public TextView tv_is_ebook;


        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            iv_book_c = itemView.findViewById(R.id.iv_book_c);
            iv_book_ico = itemView.findViewById(R.id.iv_book_ico);
            playBtnId = itemView.findViewById(R.id.playBtnId);

            img_nav_bg = itemView.findViewById(R.id.img_nav_bg);

            tv_is_ebook = itemView.findViewById(R.id.tv_is_ebook);

        }

        /**
         * Holders are recycled, so every view state is written again on each bind: the position
         * tag, the click listener, the cover tag and image, and the play button's visibility and
         * listener. This stops one item's state from leaking into the next item.
         */
        public void initView(int position, LinkUrlGroupVo item){
            rootView.setTag(new Integer(position));
            rootView.setOnClickListener(listener);

            // With a null cover no load starts, so the image and blurred background are reset.
            iv_book_ico.setTag(item.getCoverUrl());
            if(item.getCoverUrl() != null){
                loadUrl(item.getCoverUrl(),iv_book_ico,img_nav_bg);
            } else {
                iv_book_ico.setImageResource(R.drawable.cc_book_no);
                img_nav_bg.setBackgroundDrawable(null);
            }

            //播放布局
            if (item.getUrl() != null){
                playBtnId.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and captures this item, so a recycled button
                // always opens the current item's video. The URL is concatenated to an empty
                // string and sent to StarVideoPlayerActivity as the video_url extra.
                playBtnId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,StarVideoPlayerActivity.class);
                        intent.putExtra("video_url",""+item.getUrl());
                        context.startActivity(intent);
                    }
                });

            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the card.
                playBtnId.setVisibility(View.GONE);

            }

        }

    }

    /**
     * The load goes into a SimpleTarget instead of directly into the ImageView, so the same
     * drawable can be shown and also blurred. The placeholder shows while loading, and
     * DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image in the disk
     * cache.
     */
    private void loadUrl( String item,ImageView iv_book_ico, RelativeLayout img_nav_bg) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cc_book_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(FFApplication.instance)
                .load(item)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // If the holder was rebound to a different cover while this load ran, the
                        // view's tag no longer equals this URL. The result is then dropped, so a
                        // slow old cover can never overwrite a newer one or its background.
                        if (!item.equals(iv_book_ico.getTag())) {
                            return;
                        }
                        iv_book_ico.setImageDrawable(resource);

                        // The drawable is turned into a Bitmap because the blur works on bitmaps,
                        // and its size gives the BlurFactor dimensions.
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The blur is sized to the cover bitmap, uses sampling 2 and radius 25,
                        // and lays a tint over it. Color.argb(125,72,72,72) is a dark grey at
                        // alpha 125 of 255, about half opacity, which dims the background behind
                        // the sharp cover.
                        BlurFactor blurFactor = new BlurFactor();
                        blurFactor.color = Color.argb(125,72,72,72);
                        blurFactor.width = width;
                        blurFactor.height = height;
                        blurFactor.sampling = 2;
                        blurFactor.radius = 25;

                        Bitmap bitmap_new = Blur.of(context, bitmap, blurFactor);
                        // The blurred bitmap becomes the card's background. It is only set after
                        // the tag check above, so it always matches the cover that is shown.
                        img_nav_bg.setBackgroundDrawable(new BitmapDrawable(bitmap_new));

                    }
                });
    }
}
