package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows a download on the main thread; downloadInfo holds the latest state that onNext received.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
    }
}
