/*
 * Typed save and read helpers over one private SharedPreferences file. Each call fetches the file
 * again, so no state is held here. removeByKey and the two grouped removals reach the file through
 * the application singleton instead of a passed context.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import java.util.Map;

/**
 * The app's settings and cached state, in one SharedPreferences file. clear() wipes it on logout;
 * what has to outlive a logout goes to ShareSaveDataUtil.
 */
public class SharePrefUtil {

    private static final String FILE_NAME = "ff_share_pref";

    private static SharedPreferences sp(Context context) {
        // Any context passed in is mapped to the application context, so every screen and service
        // reads and writes the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() returns before the disk write, but the next get already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Returns every key of every type in one map; an empty file gives an empty map.
     */
    public static Map<String, ?> getAllData(Context context) {
        return sp(context).getAll();
    }

    /**
     * Takes no context, so FFApplication.instance must already be set when this is called.
     */
    public static void removeByKey(String key) {
        sp(FFApplication.instance).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key, including the account and students that UserInfoManager stores here.
        sp(context).edit().clear().apply();
    }

    /**
     * Forgets the book, reading event and time limit of the current student (on a change of
     * student).
     */
    public static void clearReadBookInfo() {
        // One editor and one apply, so the three keys go together and no reader sees the book gone
        // while its reading record is still there.
        sp(FFApplication.instance).edit()
                .remove(SharePreConfigKey.KEY_CUR_BOOK_INFO)
                .remove(SharePreConfigKey.KEY_ACTIVITY_RECORD_ID)
                .remove(SharePreConfigKey.KEY_READ_DURATION)
                .apply();
    }

    /**
     * Forgets the running reading timer.
     */
    public static void clearTimerInfo() {
        sp(FFApplication.instance).edit()
                .remove(SharePreConfigKey.KEY_CUR_TIMER_ID)
                .remove(SharePreConfigKey.KEY_TIMER_END_TIME)
                .remove(SharePreConfigKey.KEY_TIMER_IS_OVER)
                .remove(SharePreConfigKey.KEY_ALARM_IS_RUNNING)
                .apply();
    }
}
