/*
 * Forwards each line from OkHttp's HttpLoggingInterceptor to Android's info log under the tag
 * OkHttpDns.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger{
    @Override
    public void log(String message) {
        Log.i("OkHttpDns", message);
    }
}
