/*
 * Wraps android.util.Log so that every call is dropped unless isLogEnable is true and the message
 * is non-empty; the one-argument variants use the default tag. The Throwable variant logs the
 * cause, the message and each stack frame as separate error lines. showLog also appends the
 * caller's class, method and line.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.text.TextUtils;
import android.util.Log;

public class CommonLogger {
    private static String mTag = "CommonLogger";

    /**
     * Defaults to false, so every method returns without logging until it is true.
     */
    private static boolean isLogEnable;

    public static void v( String msg) {
        v(mTag, msg);
    }

    public static void v( String tag, String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void d( String msg) {
        d(mTag, msg);
    }

    public static void d( String tag, String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void i( String msg) {
        i(mTag, msg);
    }

    public static void i( String tag, String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(tag, msg);
    }

    public static void w( String msg) {
        w(mTag, msg);
    }

    public static void w( String tag, String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(tag, msg);
    }

    public static void e( String msg) {
        e(mTag, msg);
    }

    public static void e( String tag, String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable tr) {
        if (!isLogEnable) {
            return;
        }
        if (tr == null) {
            return;
        }
        tr.printStackTrace();
    }

    public static void e(Throwable tr) {
        if (!isLogEnable) {
            return;
        }
        if (tr == null || tr.getStackTrace() == null) {
            return;
        }

        if (tr.getCause() != null) {
            e("cause:" + tr.getCause().toString());
        }

        e("message:" + tr.getMessage());

        // Each frame becomes its own error line under the default tag, after any cause and the
        // message.
        StackTraceElement[] stackTraceElementArray = tr.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElementArray) {
            e(stackTraceElement.toString());
        }
    }

    public static void showLog( String tag,  String msg) {
        if (!isLogEnable) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            // An empty tag falls back to the default tag, unlike the other methods, which pass the
            // tag through unchanged.
            tag = mTag;
        }
        int index = -1;
        StackTraceElement[] array = Thread.currentThread().getStackTrace();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getMethodName().compareTo("showLog") == 0) {
                index = i + 1;
                break;
            }
        }
        if (index >= 0) {
            String className = array[index].getClassName();
            // Drops the package name but keeps any nested-class suffix, such as Outer$Inner.
            className = className.substring(className.lastIndexOf(".") + 1);
            Log.i(tag, msg + ("\n  ---->at " + className + "." + array[index].getMethodName()) + "(" + className + ".java:" + String.valueOf(array[index].getLineNumber()) + ")");
        } else {
            // Used when no showLog frame is found; logs the message on its own.
            Log.i(tag, msg);
        }

    }
}
