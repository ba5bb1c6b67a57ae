package com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * A small progress dialog: a spinner with one line of text below it, e.g. the upload progress.
 */
public class CustomDialog extends Dialog {

    private final TextView msgTxt;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_read_progress);
        setCanceledOnTouchOutside(false);
        msgTxt = findViewById(R.id.read_progress_msg);
    }

    public void setMsg(String msg) {
        msgTxt.setText(msg);
    }
}
