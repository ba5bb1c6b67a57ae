package com.selvenor.base;

import com.selvenor.http.rx.RxManager;

/**
 * Description : MVP 的 Presenter 层。页面创建时 attachView，销毁时 detachView：
 * 之后不再回调页面，未完成的请求随 rxManager 一起取消。
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;
    protected RxManager rxManager = new RxManager();

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        mView = null;
        rxManager.clear();
    }
}
