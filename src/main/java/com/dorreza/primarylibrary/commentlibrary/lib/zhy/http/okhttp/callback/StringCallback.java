package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Receives a request's body as text, its failure, or its upload progress (0 to 1), on the main
 * thread.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);

    public void inProgress(float progress) {
    }
}
