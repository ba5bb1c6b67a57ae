/*
 * Builds each toast from the application context on the main thread, so a caller needs neither an
 * activity nor the UI thread.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * Short toasts from anywhere; a call off the main thread is handed to it. An empty message shows
 * nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showMsg(String msg) {
        show(msg, false);
    }

    public static void showMsgCenter(String msg) {
        show(msg, true);
    }

    private static void show(final String msg, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A call from another thread is posted to the main looper and runs show() again, which
        // then goes past this branch; the empty check has already run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, center);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(FFApplication.instance, msg, Toast.LENGTH_SHORT);
        if (center) {
            // With zero offsets the toast sits exactly at the centre of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
