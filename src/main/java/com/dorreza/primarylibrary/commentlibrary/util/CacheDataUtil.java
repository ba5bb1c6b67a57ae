package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.NotificationManager;
import android.content.Context;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * Counts of the message badges. msgNo is the server's count of messages, the read count the one
 * the user has seen; a red point shows while the first is above the second.
 */
public class CacheDataUtil {

    private static final String KEY_READ_MSG_NO = "KEY_READ_MSG_NO";

    private static int msgNo;
    private static int replyNo;

    public static void setMsgNo(Integer no) {
        msgNo = no != null ? no : 0;
    }

    public static int getMsgNo() {
        return msgNo;
    }

    public static void setReadMsgNo(Integer no) {
        SharePrefUtil.saveInt(FFApplication.instance, KEY_READ_MSG_NO, no != null ? no : 0);
    }

    public static void setReplyNo(Integer no) {
        replyNo = no != null ? no : 0;
    }

    public static int getReplyNo() {
        return replyNo;
    }

    public static boolean isShowPoint() {
        return msgNo > SharePrefUtil.getInt(FFApplication.instance, KEY_READ_MSG_NO, 0);
    }

    /**
     * Takes the app's notices off the notification bar.
     */
    public static void clearNotice() {
        NotificationManager nm = (NotificationManager) FFApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
