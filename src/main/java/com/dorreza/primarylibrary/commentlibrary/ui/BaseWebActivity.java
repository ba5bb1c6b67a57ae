/*
 * Base activity for web screens: it holds a cancelable "正在加载" loading dialog and offers empty
 * title-bar and navigation hooks that subclasses can override. createLoadDialog has to run first,
 * because showLoadDialog and dismissLoadDialog do nothing while the dialog is null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;

public class BaseWebActivity extends BaseFragmentActivity {
    private Dialog loadDialog;
    public boolean isLoadError = false;
    /**
     * Timeout value of 20 * 1000, that is 20000.
     */
    public static final int WEBVIEW_TIMEOUT = 20 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void createLoadDialog() {
        loadDialog = DialogUtil.creatRequestDialog(this, "正在加载");
        loadDialog.setCancelable(true);
    }

    public void showLoadDialog() {
        // Showing is skipped while the dialog is already visible, so repeated calls do not stack.
        if (null != loadDialog && !loadDialog.isShowing())
            loadDialog.show();
    }

    public void dismissLoadDialog() {
        if (null != loadDialog && loadDialog.isShowing())
            loadDialog.dismiss();
    }


    public void HideTitleBar(){}
    public void ShowTitleBar(){}
    public void GoBack(){}
    public void CloseView(){}
    public void showFailView(){}

    /**
     * Callback pair for starting and cancelling a page-load timeout.
     */
    public interface OnWebViewTimeOutListener {
        void startTimeOut();

        void cancelTimeOut();
    }
}
