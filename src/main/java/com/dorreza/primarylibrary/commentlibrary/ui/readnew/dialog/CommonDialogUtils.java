/*
 * Keeps one progress dialog per instance. Either showProgress overload builds it on first use with
 * the ProgressDialogStyle theme and shows it if it is hidden. dismissProgress hides it without
 * discarding it, so later calls reuse the same dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog;

import android.content.Context;

import com.dorreza.primarylibrary.R;

public class CommonDialogUtils {


    /**
     * Created lazily by the first showProgress call; the message and context of that first call
     * stay with it for the lifetime of this instance.
     */
    private CustomProgressDialog mProgressDialog;

    /**
     * 显示进度
     */
    public void showProgress(Context mContext, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog.Builder(mContext)
                    .setTheme(R.style.ProgressDialogStyle)
                    .setMessage(message)
                    .build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 显示进度
     */
    public void showProgress(Context mContext) {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog.Builder(mContext)
                    .setTheme(R.style.ProgressDialogStyle)
                    .build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
