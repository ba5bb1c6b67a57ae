/*
 * Gives fragments a common view set-up: onCreateView inflates getLayoutId, hands the view to
 * onBindViewBefore and then calls init, and onDestroyView calls doDestroy before the view is
 * released.
 */
package com.selvenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Description : Fragment 基类：用 getLayoutId() 生成 mainView，先 onBindViewBefore(mainView) 再 init()；
 * 视图销毁时调用 doDestroy()。
 */
public abstract class IBaseFragment extends Fragment {

    protected View mainView;

    protected abstract int getLayoutId();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        mainView = inflater.inflate(getLayoutId(), container, false);
        onBindViewBefore(mainView);
        init();
        return mainView;
    }

    protected void onBindViewBefore(View view) {
    }

    @Override
    public void onDestroyView() {
        doDestroy();
        super.onDestroyView();
    }

    protected void doDestroy() {
    }
}
