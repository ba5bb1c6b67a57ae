package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The wait dialog of the screens that load data; the same dialog as DialogUtil's.
 */
public class DialogUtil1 {

    public static Dialog creatRequestDialog(Context context, String tips) {
        return DialogUtil.creatRequestDialog(context, tips);
    }
}
