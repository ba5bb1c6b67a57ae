/*
 * Gives activities a common start-up and a permission helper. onCreate stores the activity as
 * mContext, sets the layout from getLayoutId and then calls init. askPermission keeps one listener
 * and asks the system only for permissions not yet granted. onRequestPermissionsResult later
 * reports to that listener with onSuccess or onFailure. Messages posted to the main-thread handler
 * are dropped when the activity is destroyed.
 */
package com.selvenor.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Activity 基类：setContentView(getLayoutId()) 之后调用 init()；
 * 提供 mContext、主线程 mUiHandler，以及运行时权限的查询与申请。
 */
public abstract class IBaseActivity extends AppCompatActivity {

    /**
     * This tag marks this class's own permission requests, so results of requests made elsewhere
     * are passed over.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x5e1;

    /**
     * The answer to askPermission.
     */
    public interface OnPermissionRequestListener {
        void onSuccess();

        /**
         * @param isNotRemind the user refused and asked not to be asked again, so only the
         *                    app settings can grant it now
         */
        void onFailure(boolean isNotRemind);
    }

    protected Context mContext;
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest askPermission listener is kept; a second call before the system answers
     * replaces the first.
     */
    private OnPermissionRequestListener permissionListener;

    protected abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // init runs after setContentView, so the layout's views already exist when it starts.
        init();
    }

    /**
     * @return true when any of the permissions is not granted yet
     */
    public boolean queryPermission(String[] permissions) {
        return !missing(permissions).isEmpty();
    }

    /**
     * Asks for the permissions not granted yet; the listener hears onSuccess at once when all are.
     */
    public void askPermission(String[] permissions, OnPermissionRequestListener listener) {
        permissionListener = listener;
        List<String> missing = missing(permissions);
        // When nothing is missing, the listener hears onSuccess at once and no system dialog is
        // shown.
        if (missing.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        // An empty result counts as refused.
        boolean granted = permissions.length > 0 && grantResults.length > 0;
        boolean notRemind = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as refused too.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // One refused permission for which no rationale should be shown is enough to make
                // the whole failure a not-remind one.
                notRemind |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (granted) {
            permissionListener.onSuccess();
        } else {
            permissionListener.onFailure(notRemind);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops posted tasks from running against a destroyed activity.
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
