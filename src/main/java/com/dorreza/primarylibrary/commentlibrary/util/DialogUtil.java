/*
 * Builds the app's dialogs. The static creatRequestDialog puts together a wait dialog in code,
 * with a spinner and a message. Each DialogUtil instance owns at most one confirm dialog in its
 * dialog field. showDialog first calls dimiss, so a new confirm dialog replaces any earlier one.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's small dialogs: the "please wait" dialog of a request, and a confirm dialog with OK
 * and cancel.
 */
public class DialogUtil {

    /**
     * Callbacks for the confirm dialog's two buttons; the listener may be null.
     */
    public interface OkOrCancelClickListener {
        void clickOk();

        void clickCanel();
    }

    /**
     * The confirm dialog this instance owns. It is null before the first showDialog and after
     * dimiss.
     */
    private AlertDialog dialog;

    /**
     * A wait dialog with a spinner and the tips (its TextView is android.R.id.message); the
     * caller shows and dismisses it.
     */
    public static Dialog creatRequestDialog(Context context, String tips) {
        // The theme has no action bar, so only the custom layout below is drawn.
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The same 16 dp is used for the outer padding and for the gap between the spinner and the
        // text.
        int pad = DimensionUtil.dip2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DimensionUtil.dip2px(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // The fixed id lets a caller look up the TextView later and change the tips.
        text.setId(android.R.id.message);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(pad, 0, 0, 0);
        text.setText(tips);
        layout.addView(text);
        dialog.setContentView(layout);
        // Only outside taps are blocked. Cancelable is left at the default, so the back key can
        // still close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A confirm dialog; each button tells the listener, which dismisses it with dimiss().
     */
    public void showDialog(Activity activity, String title, String msg, final OkOrCancelClickListener listener) {
        // Dismisses and forgets any confirm dialog this instance is already showing before
        // building a new one.
        dimiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.clickOk();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.clickCanel();
                        }
                    }
                })
                .create();
        // If the activity is finishing, the dialog is built but never shown, and the field still
        // refers to it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so dimiss always leaves the instance
        // empty.
        dialog = null;
    }
}
