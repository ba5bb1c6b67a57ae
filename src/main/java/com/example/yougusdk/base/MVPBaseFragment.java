/*
 * Fixes the order of a fragment's setup and teardown on top of IBaseFragment: onBindViewBefore
 * binds ButterKnife views and reads the arguments, then init calls initDataBefore, initView,
 * initData and initListener in that order. The fragment registers for events in onStart and
 * unregisters in doDestroy. Helpers swap fragments into a container with back-stack support and
 * empty the parent or child back stack.
 */
package com.example.yougusdk.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvenor.base.BasePresenter;
import com.selvenor.base.IBaseFragment;
import com.example.yougusdk.bean.BaseFragmentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 基类Fragment , 使用模板化设计模式，订制基类的规范顺序
 */

public abstract class MVPBaseFragment<T extends BasePresenter> extends IBaseFragment {

    protected OnStartFragmentListener onStartFragmentListener;
    protected Unbinder unbinder;
    protected Bundle mBundle;

    public void setOnStartFragmentListener(OnStartFragmentListener onStartFragmentListener) {
        this.onStartFragmentListener = onStartFragmentListener;
    }

    protected void startFragment(int layout, Fragment fragment) {
        // A fragment that is already added is skipped entirely, listener call included; otherwise
        // the commit is asynchronous, so the listener fires before the new fragment is shown.
        if (!fragment.isAdded()) {
            getFragmentManager().beginTransaction().addToBackStack(null).replace(layout, fragment).commit();
            if (onStartFragmentListener != null) {
                onStartFragmentListener.onStart();
            }
        }
    }

    protected void pupopAllStack(){
        // Pops each counted entry immediately, one at a time, then queues one more asynchronous
        // pop.
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        while (backStackEntryCount>0){
            getFragmentManager().popBackStackImmediate();
            backStackEntryCount--;
        }
        getFragmentManager().popBackStack();
    }

    protected void pupopAllChildStack(){
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        while (backStackEntryCount>0){
            getChildFragmentManager().popBackStackImmediate();
            backStackEntryCount--;
        }
        getChildFragmentManager().popBackStack();
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        // Binds against mainView, so that view must exist before this runs; the Unbinder kept here
        // is released in doDestroy.
        unbinder = ButterKnife.bind(this, mainView);
        mBundle = getArguments();
        if (mBundle != null) {
            getBundle();
        }
    }


    /**
     * Called only when getArguments returned a non-null Bundle, which is then available in
     * mBundle.
     */
    protected void getBundle() {
    }


    @Override
    public void init() {
        initDataBefore();
        initView();
        initData();
        initListener();

    }

    public void initDataBefore() {
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();


    @Override
    public void onStart() {
        super.onStart();
        // Events reach onEventMainThread only after this registration.
        EventManager.register(this);
    }

    @Override
    protected void doDestroy() {
        super.doDestroy();
        // Relies on onBindViewBefore having run, since unbinder is only set there.
        unbinder.unbind();
        EventManager.unregister(this);
    }

    /**
     * 接收主线程传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseFragmentEvent event) {

    }


    public interface OnStartFragmentListener {
        void onStart();
    }

}
