/*
 * Asks for Android runtime permissions through RxPermissions and reports the outcome through a
 * callback with a success method and a failure method. Each named helper passes a fixed set of
 * permissions to requestPermission. That method drops the permissions already granted and reports
 * success at once if none are left. Otherwise it requests the rest and turns the single combined
 * result into success or failure. Some helpers build the RxPermissions from a FragmentActivity,
 * and the others take one from the caller.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求权限的工具类
 */

public class PermissionUtil {

    public static final String TAG = "Permission";

    /**
     * Only static helpers are offered, so no instance is ever made.
     */
    private PermissionUtil() {
    }

    /**
     * 请求相机权限
     *
     * @param fragmentActivity
     */
    public static void requestTakePhoto(final FragmentActivity fragmentActivity, RequestPermissionCallBack requestPermissionCallBack) {
        // A fresh RxPermissions is bound to the given activity on every call.
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.CAMERA);
    }

    /**
     * 通用权限请求的方法
     *
     * @param requestPermissionCallBack 请求后的返回
     * @param rxPermissions             活动对象
     * @param permissions               请求的权限(可多个)
     */
    public static void requestPermission(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions, String... permissions) {
        // With no permissions given it returns without calling either callback, so the caller gets
        // no answer at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // Only permissions not yet granted are kept, so the system dialog is shown just for the
        // missing ones.
        List<String> premList = new ArrayList();
        for (String s : permissions) {
            boolean granted = rxPermissions.isGranted(s);
            if (granted == false) {
                premList.add(s);
            }
        }
        // When everything is already granted, success is reported at once and no request is made.
        if (premList.size() == 0) {
            if (requestPermissionCallBack != null) {
                requestPermissionCallBack.onRequestPermissionSuccess();
            }
            return;
        }
        String[] perms = premList.toArray(new String[premList.size()]);
        // RxPermissions emits one boolean for the whole array, true only when every permission in
        // it is granted. A null callback means the result is dropped.
        rxPermissions
                .request(perms)
                .subscribe(granted -> {
                    if (requestPermissionCallBack != null) {
                        if (granted) {
                            requestPermissionCallBack.onRequestPermissionSuccess();
                        } else {
                            requestPermissionCallBack.onRequestPermissionFailure();
                        }
                    }
                });
    }

    /**
     * 请求相机的权限
     *
     * @param requestPermissionCallBack 请求后的回调
     * @param rxPermissions             活动对象
     */
    public static void launchCamera(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions) {
        // Storage and camera are requested together, so success needs both of them.
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 请求读写内存的权限
     *
     * @param requestPermissionCallBack 请求后的回调
     * @param rxPermissions             活动对象
     */
    public static void externalStorage(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions) {
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求定位权限
     *
     * @param requestPermissionCallBack
     * @param fragmentActivity
     */
    public static void requestLocation(RequestPermissionCallBack requestPermissionCallBack, FragmentActivity fragmentActivity) {
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        // All three go in one request, so success needs every one of them granted.
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }


    /**
     * 发送短信权限
     *
     * @param requestPermissionCallBack 请求后的回调
     * @param rxPermissions             活动对象
     */
    public static void sendSms(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions) {
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.SEND_SMS);
    }


    public static void callPhone(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions) {
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.CALL_PHONE);
    }

    public static void readPhonestate(final RequestPermissionCallBack requestPermissionCallBack, final RxPermissions rxPermissions) {
        requestPermission(requestPermissionCallBack, rxPermissions, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Success fires both after a granted request and when nothing needed requesting.
     */
    public interface RequestPermissionCallBack {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }
}
