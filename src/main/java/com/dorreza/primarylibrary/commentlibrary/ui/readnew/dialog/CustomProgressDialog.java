/*
 * The Builder collects a theme and an optional message. build then creates the dialog with that
 * theme and sets the message text only when one was given, so otherwise the layout's own text
 * stays.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog;

import android.content.Context;

/**
 * The progress dialog that CommonDialogUtils builds: a CustomDialog made through a Builder.
 */
public class CustomProgressDialog extends CustomDialog {

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * Theme resource id, 0 until setTheme is called. Dialog then falls back to the context's
         * default dialog theme.
         */
        private int theme;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomProgressDialog build() {
            CustomProgressDialog dialog = new CustomProgressDialog(context, theme);
            if (message != null) {
                dialog.setMsg(message);
            }
            return dialog;
        }
    }
}
