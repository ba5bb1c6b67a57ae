package com.dorreza.primarylibrary.commentlibrary.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述:
 * 列表与详情页用的标准视频播放器：封面图、总时长文字、点击播放。
 */
public class StarVideoPlayerStandard extends StarVideoPlayer {

    public StarVideoPlayerStandard(Context context) {
        super(context);
    }

    public StarVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prepares the player for url; the first object, if any, is the title.
     *
     * @return false, leaving the player as it was, for an empty url or for the url this player
     * is already playing; true once set up
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (CURRENT_JZVD == this && jzDataSource != null && url.equals(jzDataSource.getCurrentUrl())
                && state != STATE_IDLE && state != STATE_NORMAL) {
            return false;
        }
        String title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        setUp(url, title, screen);
        return true;
    }

    public ImageView getThumbImageView() {
        return posterImageView;
    }

    public TextView getVideoTotalTimeTxt() {
        return totalTimeTextView;
    }
}
