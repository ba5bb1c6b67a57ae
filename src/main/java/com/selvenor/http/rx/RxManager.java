/*
 * Gathers request disposables in one CompositeDisposable; clear disposes them all but leaves the
 * container usable, so later addObserver calls still work.
 */
package com.selvenor.http.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description : 收集页面发出的请求，clear() 时一起取消
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addObserver(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
