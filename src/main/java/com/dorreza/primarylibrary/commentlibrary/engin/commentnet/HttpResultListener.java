package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * Receives the typed reply of a request, or its failure, on the main thread. inProgress gets the
 * upload progress in percent.
 */
public abstract class HttpResultListener<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(Exception exception, String errorMsg);

    public void inProgress(int progress) {
    }
}
