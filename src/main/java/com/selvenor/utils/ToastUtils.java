/*
 * One eagerly made instance holds the application set by init and a main-looper handler, so toasts
 * use the application context rather than a page's context.
 */
package com.selvenor.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Description : 短提示。init 之后任何线程都可调用，提示在主线程弹出；空文字不弹。
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;

    public static ToastUtils getInstant() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void showToast(final String msg) {
        if (application == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted even on the main thread, so it runs after the current message and
        // toasts keep their order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(int resId) {
        // Before init a resource id is dropped too, since its string cannot be looked up.
        if (application != null) {
            showToast(application.getString(resId));
        }
    }
}
