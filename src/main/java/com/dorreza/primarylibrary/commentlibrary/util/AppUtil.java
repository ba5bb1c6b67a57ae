package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The app's version, whether it is in front, and ISBN checks of scanned codes.
 */
public class AppUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Version name, e.g. "1.2.0"; "" when unknown.
     */
    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Version code as text, for the web pages.
     */
    public static String getVersionCode(Context context) {
        return String.valueOf(getVersionNo(context));
    }

    @SuppressWarnings("deprecation")
    public static int getVersionNo(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * True when no process of the app is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Whether a scanned code is a book's ISBN: 13 digits starting 978 or 979, or 10 characters
     * (the last may be X), with a right check digit.
     */
    public static boolean isBookIsbn(String code) {
        if (code == null) {
            return false;
        }
        code = code.trim();
        if (code.matches("97[89]\\d{10}")) {
            int sum = 0;
            for (int i = 0; i < 12; i++) {
                sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
            }
            return (10 - sum % 10) % 10 == code.charAt(12) - '0';
        }
        if (code.matches("\\d{9}[\\dXx]")) {
            int sum = 0;
            for (int i = 0; i < 10; i++) {
                char c = code.charAt(i);
                int v = (c == 'X' || c == 'x') ? 10 : c - '0';
                sum += v * (10 - i);
            }
            return sum % 11 == 0;
        }
        return false;
    }
}
