package com.dorreza.primarylibrary.commentlibrary.widget.video;

import cn.jzvd.JZUtils;

/**
 * 描述:
 * 播放器的小工具
 */
public class StarUtils {

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on; 0 or less gives "00:00".
     */
    public static String stringForTime(long timeMs) {
        return JZUtils.stringForTime(timeMs);
    }
}
