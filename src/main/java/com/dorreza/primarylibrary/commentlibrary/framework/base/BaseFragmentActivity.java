package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;

/**
 * Base of the screens that host fragments. UI messages are posted to a Handler on the main
 * looper and come back in handleUiMessage; a loading dialog is shared by the screen.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    /** Set by removeUiMessagesEnd: the screen takes no more UI messages. */
    private boolean uiMessagesEnded;

    private Dialog loaddingDialog;

    private Fragment currentFragment;

    /** The screen's key for what it shows, e.g. "bookId12" (set by the details screens). */
    protected String arg;

    /**
     * Receives the messages sent with sendEmptyUiMessage(Delayed), on the main thread.
     */
    public void handleUiMessage(Message msg) {
    }

    public void sendEmptyUiMessage(int what) {
        if (!uiMessagesEnded) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    public void sendEmptyUiMessageDelayed(int what, long delayMillis) {
        if (!uiMessagesEnded) {
            uiHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * Drops the messages of this kind that are still waiting.
     */
    public void removeUiMessages(int what) {
        uiHandler.removeMessages(what);
    }

    /**
     * Drops the waiting messages of this kind and takes no more UI messages; for a screen that is
     * going away.
     */
    public void removeUiMessagesEnd(int what) {
        uiMessagesEnded = true;
        uiHandler.removeMessages(what);
    }

    public void showLoaddingDialog() {
        if (loaddingDialog == null) {
            loaddingDialog = DialogUtil.creatRequestDialog(this, "正在加载中...");
        }
        if (!isFinishing() && !loaddingDialog.isShowing()) {
            loaddingDialog.show();
        }
    }

    public void dismissLoaddingDialog() {
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    /**
     * Shows the fragment in the container: added the first time, shown again later, while the
     * fragment shown before is hidden (and so keeps its state).
     */
    public void addOrReplaceFragment(Fragment fragment, int containerId) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        dismissLoaddingDialog();
        super.onDestroy();
    }
}
