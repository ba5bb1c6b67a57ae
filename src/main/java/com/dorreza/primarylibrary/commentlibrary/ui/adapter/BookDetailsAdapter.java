/*
 * Binds a list of LinkUrlGroupVo items to RecyclerView rows, each with a cover image, a blurred
 * copy of that cover as the row background and, when the item has a video URL, a play button that
 * opens StarVideoPlayerActivity. Callers hand in the list through setObjects. Each bind stores the
 * row's position as the root view's tag so the shared row click listener can look the item up
 * again. Cover loading goes through Glide and checks the image view's tag before drawing, so a
 * recycled row only shows the cover it was last bound to.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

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

public class BookDetailsAdapter extends RecyclerView.Adapter<BookDetailsAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setObjects; it starts empty so getItemCount returns 0 before any data
     * arrives.
     */
    private List<LinkUrlGroupVo> data = new ArrayList<>();
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemContentClickListener onItemClickListener;
    /**
     * Used both to launch the video player and as the context for the blur.
     */
    private Context context;

    public BookDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the given list itself is kept,
     * not copied, and every row is redrawn.
     */
    public void setObjects(List<LinkUrlGroupVo> objects) {
        if (objects == null) {
            return;
        }
        this.data = objects;
        notifyDataSetChanged();
    }

    @Override
    public BookDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_book_detail_new_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailsAdapter.ViewHolder holder, int position) {
        holder.initView(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private CardView iv_book_c;
        private ImageView iv_book_ico;
        private ImageView playBtnId;
        private RelativeLayout img_nav_bg;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            iv_book_c = rootView.findViewById(R.id.iv_book_c);
            iv_book_ico = rootView.findViewById(R.id.iv_book_ico);
            playBtnId = rootView.findViewById(R.id.playBtnId);
            img_nav_bg = rootView.findViewById(R.id.img_nav_bg);
        }

        /**
         * Runs on every bind, and a recycled row keeps whatever the previous item left, so each
         * view's state is set on both branches below.
         */
        public void initView(int position, LinkUrlGroupVo contentObj) {
             // 设置tag和监听器，把position回传参数，在更新数据时使用
            rootView.setTag(new Integer(position));
            rootView.setOnClickListener(listener);
            // Without a cover URL nothing is loaded here, so the cover and background views are
            // reset.
            iv_book_ico.setTag(contentObj.getCoverUrl());
            if(contentObj.getCoverUrl() != null) {
                loadUrl(contentObj.getCoverUrl(), iv_book_ico, img_nav_bg);
            } else {
                iv_book_ico.setImageResource(R.drawable.cc_book_no);
                img_nav_bg.setBackgroundDrawable(null);
            }

            if(contentObj.getUrl() != null) {
                playBtnId.setVisibility(View.VISIBLE);

                // A new listener is made on each bind and captures this item, so a recycled row
                // never plays the previous item's video.
                playBtnId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, StarVideoPlayerActivity.class);
                        it.putExtra("video_url", "" + contentObj.getUrl());
                        context.startActivity(it);
                    }
                });
            }else{
                // GONE rather than INVISIBLE, so the button takes no space in rows without a
                // video.
                playBtnId.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Shared by all rows; the index comes from the tag set in initView, so it is the position the
     * row had at its last bind.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (onItemClickListener != null) {
                Integer index = (Integer) v.getTag();
                onItemClickListener.onItemContentClick(index, data.get(index));
            }
        }
    };

    // item点击的回调接口
    public interface OnItemContentClickListener {
        /**
         * 点击item时触发
         * @param i 被点击item的位置
         * @param parenObj 该位置的数据
         */
        void onItemContentClick( int i ,Object parenObj);
    }

    /**
     * Loads through the application instance, so the request is not tied to an activity's
     * lifecycle. A placeholder shows while loading, and DiskCacheStrategy.ALL caches both the
     * original and the decoded image on disk.
     */
    private void loadUrl(String url, ImageView iv_book_ico, RelativeLayout img_nav_bg) {
        //图片加载
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cc_book_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(FFApplication.instance)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The row may have been rebound to another cover while this load ran; the
                        // tag then holds the newer URL and this result is dropped.
                        if (!url.equals(iv_book_ico.getTag())) {
                            return;
                        }
                        iv_book_ico.setImageDrawable(resource);

                        //背景图
                        Bitmap map = ImageUtil.drawableToBitmap(resource);
                        int w = map.getWidth();
                        int h = map.getHeight();
                        // The background is the cover turned into a bitmap, blurred at its own
                        // size with sampling 2 and radius 25, and tinted grey at alpha 125 of 255,
                        // about half transparent.
                        BlurFactor factor = new BlurFactor();
                        factor.color= Color.argb(125, 72, 72, 72);
                        factor.width=w;
                        factor.height=h;
                        factor.sampling = 2;
                        factor.radius = 25;
                        Bitmap blur = Blur.of(context, map, factor);
                        img_nav_bg.setBackgroundDrawable(new BitmapDrawable(blur));
                    }
                });
    }
}
