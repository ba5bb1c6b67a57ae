/*
 * Shows a message dialog that cannot be cancelled and has one or two buttons. The setters only
 * store text and listeners; show() builds a new AlertDialog from them each time, so a setter
 * called after show() takes effect at the next show(). dismiss() closes the dialog built by the
 * last show().
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Told after a task was handed in. Chained: builder(), then the buttons, then show(); an empty
 * button text keeps the default one. A button closes the dialog, then runs its listener.
 */
public class TaskCompleteDialog {

    private final Context context;
    private String content = "恭喜你，任务完成啦！";
    private String positiveText = "我知道了";
    private String negativeText = "邀请同学";
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private AlertDialog dialog;

    public TaskCompleteDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this object unchanged and resets nothing.
     */
    public TaskCompleteDialog builder() {
        return this;
    }

    public TaskCompleteDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        return this;
    }

    public TaskCompleteDialog setPositiveButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            positiveText = text;
        }
        // A null listener is stored as well; the positive button still shows and then only closes
        // the dialog.
        positiveListener = listener;
        return this;
    }

    public TaskCompleteDialog setNegativeButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeText = text;
        }
        negativeListener = listener;
        return this;
    }

    public void show() {
        // The back key and taps outside do not close the dialog, so only a button does.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(content).setCancelable(false)
                .setPositiveButton(positiveText, click(positiveListener, DialogInterface.BUTTON_POSITIVE));
        // The second button is added only when it was given a listener.
        if (negativeListener != null) {
            b.setNegativeButton(negativeText, click(negativeListener, DialogInterface.BUTTON_NEGATIVE));
        }
        dialog = b.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private DialogInterface.OnClickListener click(final View.OnClickListener listener, final int which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                if (listener != null) {
                    // Passes the dialog's own Button view, so the listener gets the View a normal
                    // click would give; dialog is set by show() before any click can happen.
                    listener.onClick(dialog.getButton(which));
                }
            }
        };
    }
}
