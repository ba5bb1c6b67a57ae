package com.selvenor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Description : 系统相关的判断
 */
public class SystemUtils {

    /**
     * Whether the dialog can still be shown or dismissed: it exists and the activity it belongs
     * to is neither finishing nor destroyed.
     */
    public static boolean isExistView(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
