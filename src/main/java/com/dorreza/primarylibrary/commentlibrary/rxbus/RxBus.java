/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * doSubscribe delivers only instances of a chosen class, on the Android main thread, and only
 * those posted after subscribing. addSubscription files returned Disposables under the caller's
 * class name so that unSubscribe can dispose of them together.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public class RxBus {
    /**
     * Created lazily by getIntanceBus; volatile so the double-checked locking there publishes a
     * fully built instance.
     */
    private static volatile RxBus mRxBus;

    /**
     * Keyed by the subscriber's class name, so two instances of one class share a single
     * CompositeDisposable.
     */
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    /**
     * toSerialized lets post be called from any thread without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();

    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    public void post(Object obj) {
        mSubject.onNext(obj);
    }

    private <T> Flowable<T> getObservable(Class<T> type) {
        // BUFFER queues events a slow subscriber has not taken yet; ofType drops anything that is
        // not an instance of type.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        Flowable<T> selected = getObservable(type);
        return selected.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next, error);
    }

    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    public void addSubscription(Object o, Disposable subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }
        String key = o.getClass().getName();
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(subscription);
        } else {
            //一次性容器,可以持有多个并提供 添加和移除。
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(subscription);
            mSubscriptionMap.put(key, disposables);
        }

    }

    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null) {
            return;
        }
        String key = o.getClass().getName();
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).dispose();
        }

        mSubscriptionMap.remove(key);
    }
}
