package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data kept apart from SharePrefUtil, so that a logout (SharePrefUtil.clear) leaves it in place,
 * e.g. which guide masks were already shown.
 */
public class ShareSaveDataUtil {

    private static final String FILE_NAME = "ff_share_save_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
