/*
 * Fills a ListView with video entries, where each row shows a player frame image from
 * playerStyleUrl and the video's cover image placed inside it. Tapping the cover opens
 * StarVideoPlayerActivity with the video URL. Rows are reused through a ViewHolder kept as the
 * view's tag. The frame is loaded as a Bitmap first, and only when it arrives are the icon and
 * cover sized and the cover loaded, so the layout depends on the bitmap's pixel size and the
 * PlayerStyleSiteVo values. setPlayerStyleSiteVo stores the site without notifying, so it should
 * be called before updateData.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlayerStyleSiteVo;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

//视频列表
public class VideoNewListAdapter extends BaseAdapter {
    private Activity mActivity;

    /**
     * updateData can set this to null, and getCount then reports 0 rows.
     */
    private List<LinkUrlGroupVo> linkUrlGroupListVo = new ArrayList<>();
    private PlayerStyleSiteVo playerStyleSite;
    private String playerStyleUrl;

    public VideoNewListAdapter(Activity activity) {
        mActivity = activity;
    }

    public void updateData(List<LinkUrlGroupVo> linkUrlGroupListVo, String playerStyleUrl) {
        this.linkUrlGroupListVo = linkUrlGroupListVo;

        this.playerStyleUrl = playerStyleUrl;

        notifyDataSetChanged();
    }

    public void setPlayerStyleSiteVo(PlayerStyleSiteVo playerStyleSite) {
        this.playerStyleSite = playerStyleSite;
    }

    @Override
    public int getCount() {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // List.get throws for a position outside 0 to size minus 1.
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_theme_record_video_new_item, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // ListView asks only for positions below getCount, so this index is in range.
        viewHolder.initData(linkUrlGroupListVo.get(position));
        return convertView;
    }

    public class ViewHolder {
        private ImageView videoIcon;
        private ImageView videoCover;

        public ViewHolder(View convertView) {
            videoIcon = convertView.findViewById(R.id.videoIconId);
            videoCover = convertView.findViewById(R.id.videoCoverId);
        }

        public void initData(final LinkUrlGroupVo vo) {
            if (vo != null) {
                // Sizing and the cover load both happen in this callback, so nothing is laid out
                // until the frame bitmap is ready.
                CommonUtils.loadImgByOriginal(playerStyleUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int icon_width = resource.getWidth();
                        int icon_height = resource.getHeight();

                        // Bitmap pixels are halved and then treated as dp: a 200 by 100 bitmap
                        // gives 100 by 50 dp, and dip2px converts that to pixels. Integer division
                        // drops the odd remainder.
                        videoIcon.getLayoutParams().width = DensityUtil.dip2px(icon_width / 2);
                        videoIcon.getLayoutParams().height = DensityUtil.dip2px(icon_height / 2);

                        videoIcon.setImageBitmap(resource);

                        if (playerStyleSite != null) {
                            //视频缩略图坐标
                            int margin_left = DensityUtil.dip2px(playerStyleSite.getxSize() != null ? playerStyleSite.getxSize() / 2 : 0) - 2;
                            int margin_top = DensityUtil.dip2px(playerStyleSite.getySize() != null ? playerStyleSite.getySize() / 2 : 0) - 2;
                            int cover_width = DensityUtil.dip2px(playerStyleSite.getWidth() != null ? playerStyleSite.getWidth() / 2 : 0) + 2;
                            int cover_height = DensityUtil.dip2px(playerStyleSite.getHigh() != null ? playerStyleSite.getHigh() / 2 : 0) + 2;

                            videoCover.getLayoutParams().width = cover_width;
                            videoCover.getLayoutParams().height = cover_height;
                            // This cast requires the cover's parent in the row layout to be a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
                            layoutParam.setMargins(margin_left, margin_top, 0, 0);
                        }

                        CommonUtils.loadImgNoPlaceholder(videoCover, vo.getCoverUrl());
                    }
                });

                videoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, StarVideoPlayerActivity.class);
                        // Concatenating with "" turns a null URL into the text "null" instead of a
                        // null extra.
                        intent.putExtra("video_url", vo.getUrl() + "");
                        mActivity.startActivity(intent);
                    }
                });
            }
        }
    }
}
