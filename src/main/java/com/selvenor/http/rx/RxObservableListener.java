/*
 * Turns RxJava's raw error callback into a classified one; subclasses override the
 * ResponseThrowable overload and onComplete, because the raw onError is final.
 */
package com.selvenor.http.rx;

import android.util.Log;

import com.selvenor.http.NetWorkCodeException;

import io.reactivex.observers.DisposableObserver;

/**
 * Description : 请求结果的监听：onNext 收到读好的返回；任何异常都先归类成
 * NetWorkCodeException.ResponseThrowable 再交给 onError(ResponseThrowable)；结束时 onComplete。
 * 出错时也会调用 onComplete，让页面总能收尾（例如清掉“请求中”的标记）。
 */
public abstract class RxObservableListener<T> extends DisposableObserver<T> {

    private static final String TAG = "RxObservableListener";

    @Override
    public final void onError(Throwable e) {
        // Because onComplete follows onError here, code in onComplete runs after both success and
        // failure and cannot assume that data arrived.
        onError(NetWorkCodeException.handleException(e));
        onComplete();
    }

    public void onError(NetWorkCodeException.ResponseThrowable e) {
        // By default this only logs the code, the message and the cause.
        Log.e(TAG, "request failed: " + e.code + " " + e.getMessage(), e.getCause());
    }

    @Override
    public void onComplete() {
    }
}
