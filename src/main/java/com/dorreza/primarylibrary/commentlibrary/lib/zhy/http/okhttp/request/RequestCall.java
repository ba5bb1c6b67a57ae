/*
 * Runs one built Request asynchronously on the shared OkHttpClient and delivers every outcome to a
 * StringCallback through the main-thread handler. A network failure, a status outside 2xx, or a
 * failed body read goes to onError, and a 2xx body goes to onResponse. For a counted upload, it
 * first hands the callback to the body so that progress reaches the same object.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.OkHttpUtils;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute sends it on OkHttp's threads and hands the body text, or the failure,
 * to the callback on the main thread. A reply outside 2xx counts as a failure.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        // This must happen before enqueue so the first counted write already sees the callback.
        // The body object belongs to the request, so executing this RequestCall again replaces the
        // earlier callback.
        if (request.body() instanceof CountingRequestBody) {
            ((CountingRequestBody) request.body()).callback = callback;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call okCall, IOException e) {
                deliverError(okCall, e, callback);
            }

            @Override
            public void onResponse(Call okCall, Response response) {
                try {
                    // Only codes 200 to 299 pass. A 404, for example, becomes an IOException whose
                    // message carries the code.
                    if (!response.isSuccessful()) {
                        deliverError(okCall, new IOException("request failed , response's code is : " + response.code()), callback);
                        return;
                    }
                    // The whole body is read to text here on OkHttp's thread, and only the
                    // finished String is posted to the main thread.
                    final String body = response.body().string();
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(okCall, e, callback);
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a failed status and a failed read.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Call okCall, final Exception e, final StringCallback callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(okCall, e);
            }
        });
    }
}
