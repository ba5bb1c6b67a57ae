/*
 * Hosts a screen built on a presenter and a model: onCreate sets the layout, fills mPresenter and
 * mModel from TUtil.getT with indexes 0 and 1, gives the presenter this Activity as its context,
 * then calls initPresenter, initView and initData in that order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreza.primarylibrary.commentlibrary.util.TUtil;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity  {

    public T mPresenter;
    public E mModel;
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.mContext=this;
        // The content view is set before initView runs, so subclasses can look up their views
        // there; the presenter's context is set before initPresenter so that hook can already use
        // it.
        mPresenter= (T) TUtil.getT(this,0);
        mModel= (E) TUtil.getT(this,1);
        if(this.mPresenter!=null)
        {
            this.mPresenter.mContext=this;
        }
        initPresenter();
        initView();
        initData();
    }
    //获得布局id
    public abstract int getLayoutId() ;
    //初始化presenter
    public abstract void initPresenter();
    //初始化view
    public abstract void initView();
    //初始化数据
    public abstract void initData();


}
