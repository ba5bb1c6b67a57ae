/*
 * Holds the process-wide HTTP client and main-thread handler and hands out request builders. Each
 * builder's build() makes a RequestCall. That call and the upload counter reach the client and
 * handler through getInstance().
 */
package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder.GetBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry of the small HTTP client: one shared OkHttpClient, and a handler on the main looper that
 * every callback is delivered through.
 */
public class OkHttpUtils {
    /**
     * Volatile is required by the double-checked locking below, so that no thread can see a
     * reference to a half-built instance.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
