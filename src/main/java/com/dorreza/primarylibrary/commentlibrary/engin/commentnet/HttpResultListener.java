package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * Receives the typed reply of a request, or its failure, on the main thread.
 */
public interface HttpResultListener<T> {

    void onSuccess(T data);

    void onFailed(Exception exception, String errorMsg);
}
