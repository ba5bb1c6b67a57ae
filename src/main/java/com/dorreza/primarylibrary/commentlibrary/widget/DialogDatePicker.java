/*
 * Adds nothing to Dialog beyond passing the context to its constructor.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 描述:
 * 日期选择弹框（页面中只声明了字段）
 */
public class DialogDatePicker extends Dialog {
    public DialogDatePicker(Context context) {
        super(context);
    }
}
