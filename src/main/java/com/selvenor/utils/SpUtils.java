/*
 * Stores login and activity values in one private SharedPreferences file through static helpers.
 * Each call opens the file through CoffeeConfig.CONTEXT, so that context must be set before the
 * first call. Writes use apply, which updates memory at once and saves to disk in the background,
 * so a load right after a save already sees the new value.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvenor.config.CoffeeConfig;

/**
 * Description : 登录与活动信息的本地存储（SharedPreferences，CoffeeConfig.CONTEXT）
 */
public class SpUtils {

    private static final String FILE_NAME = "selvenor_sp";

    /**
     * These keys share one file, so each key must keep one value type; reading a string value with
     * loadInt throws.
     */
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String USER_ID = "user_id";
    public static final String PASSWORD = "password";
    public static final String NICKNAME = "nickname";
    public static final String USER_LOGO = "user_logo";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String ASSESSMENT = "assessment";

    private static SharedPreferences sp() {
        return CoffeeConfig.CONTEXT.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * @return the stored text, or "" when there is none
     */
    public static String load(String key) {
        // The empty default makes a missing value and a stored empty one look the same.
        return load(key, "");
    }

    public static String load(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int loadInt(String key) {
        // A missing int reads as 0.
        return sp().getInt(key, 0);
    }

    public static boolean loadBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
