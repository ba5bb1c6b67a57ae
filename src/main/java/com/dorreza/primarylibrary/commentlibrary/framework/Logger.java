package com.dorreza.primarylibrary.commentlibrary.framework;

import android.util.Log;

/**
 * Log lines of the library: level 0 is a debug line, 4 and above an error line.
 */
public class Logger {

    public static void msg(String tag, String msg) {
        msg(tag, 0, msg);
    }

    public static void msg(String tag, int level, String msg) {
        if (level >= 4) {
            Log.e(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
