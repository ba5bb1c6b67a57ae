/*
 * A thin subclass of JzvdStd that adds only the two view constructors, so layouts and
 * StarVideoPlayerStandard can use this type; playback itself comes from JzvdStd.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 描述:
 * 应用内的视频播放器，播放由 jiaozivideoplayer 完成。
 * 静态的 releaseAllVideos()（释放正在播放的视频）和 backPress()（全屏时退出全屏并返回 true）来自 Jzvd。
 */
public class StarVideoPlayer extends JzvdStd {

    public StarVideoPlayer(Context context) {
        super(context);
    }

    public StarVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
