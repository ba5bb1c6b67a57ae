package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;

/**
 * Base of the library's screens: a tag for logs and requests, the reader (night) mode that the
 * settings screen saves under KEY_READER_MODE, and the check for a pending app update.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Reader mode saved by the settings screen: 1 is night, anything else is day. */
    public static final String KEY_READER_MODE = "KEY_READER_MODE";

    protected String TAG = setTag();

    private View nightView;

    /**
     * Name of the screen in logs and request tags.
     */
    protected String setTag() {
        return getClass().getSimpleName();
    }

    /**
     * Whether this screen offers a pending app update when it comes to the front.
     */
    protected boolean isCheckAppUpdate() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharePrefUtil.getInt(this, KEY_READER_MODE, 0) == 1) {
            changeToNight();
        } else {
            changeToDay();
        }
        if (isCheckAppUpdate()) {
            UpdateManager.getInstance().checkAppUpdate(this);
        }
    }

    /**
     * Dims the whole screen with a translucent layer over its content.
     */
    public void changeToNight() {
        if (nightView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        nightView = new View(this);
        nightView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        decor.addView(nightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the night layer.
     */
    public void changeToDay() {
        if (nightView == null) {
            return;
        }
        ((ViewGroup) getWindow().getDecorView()).removeView(nightView);
        nightView = null;
    }
}
