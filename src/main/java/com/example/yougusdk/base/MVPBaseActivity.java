/*
 * Before the superclass onCreate runs, onCreate creates a main-thread handler and a presenter
 * built from the subclass's type argument, and attaches the activity to the presenter when it
 * implements BaseView. Afterwards it registers the activity with EventManager. onDestroy
 * unregisters and detaches before the superclass teardown. init runs the four subclass hooks in a
 * fixed order, and the remaining helpers set a transparent status bar and load drawables.
 */
package com.example.yougusdk.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvenor.base.BasePresenter;
import com.selvenor.base.BaseView;
import com.selvenor.base.IBaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description : 基类Activity：由泛型参数创建 presenter 并绑定页面，按 initView、initData、initListener、
 * requestData 的顺序初始化；mUiHandler 的消息交给 handleUiMessage；页面存活期间接收 EventBus 事件。
 */
public abstract class MVPBaseActivity<T extends BasePresenter> extends IBaseActivity {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound to the main looper, so handleUiMessage runs on the UI thread whichever thread
        // sends the message. Returning true marks the message as handled.
        mUiHandler = new Handler(Looper.getMainLooper(), msg -> {
            handleUiMessage(msg);
            return true;
        });
        // The presenter and handler exist before super.onCreate, so any code run inside it can
        // already use them.
        mPresenter = createPresenter();
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        super.onCreate(savedInstanceState);
        // This only takes effect if the activity class or an app superclass declares an @Subscribe
        // method.
        EventManager.register(this);
    }

    /** The presenter named by the type argument, e.g. ReadPresenter for MVPBaseActivity&lt;ReadPresenter&gt;. */
    @SuppressWarnings("unchecked")
    private T createPresenter() {
        // Walks up from the runtime class to the class that directly extends MVPBaseActivity, so
        // subclasses of a concrete screen still find its presenter. Extending the raw type yields
        // no ParameterizedType, and the method returns null.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == MVPBaseActivity.class) {
                try {
                    // The presenter needs an accessible no-argument constructor. If the argument
                    // is a type variable rather than a class, the cast fails and is rethrown as
                    // IllegalStateException.
                    return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("can't create the presenter", e);
                }
            }
        }
        // Null means no presenter: onCreate skips attachView and onDestroy skips detachView.
        return null;
    }

    @Override
    public void init() {
        initView();
        initData();
        initListener();
        requestData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void requestData() {
    }

    /** Messages sent through mUiHandler. */
    public void handleUiMessage(Message msg) {
    }

    /** A see-through status bar over the page, with dark icons when dark is true. */
    protected void setStatusBar(boolean dark) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LAYOUT_FULLSCREEN lets the page draw under the status bar, and LIGHT_STATUS_BAR switches
        // its icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    protected Drawable getDrawableRes(int drawableRes) {
        return ContextCompat.getDrawable(this, drawableRes);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching happen before super.onDestroy, so no event or presenter
        // callback reaches the activity during teardown.
        EventManager.unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
