/*
 * Shows a tips dialog with a title, a body and up to two buttons, built on the BaseDialog base
 * class. The four setters only store strings. onCreateView inflates the layout at 80% of the width
 * and keeps the views, and setUiBeforShow later copies the stored strings into them, so the
 * setters must run before the dialog is shown. A button with empty text is hidden, and clicks on a
 * visible button go to the optional OnBtnListener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class BaseTipsDialog extends BaseDialog {

    private String title = "";
    private String content = "";
    private String btnLtxt = "";
    private String btnRtxt = "";
    private Context context;

    private TextView titleTxt;
    private TextView contentTxt;
    private Button btnL;
    private Button btnR;

    /**
     * Read when a click happens, not when the button is wired, so it may be set or replaced after
     * the dialog is shown; while it is null, clicks do nothing.
     */
    private OnBtnListener onBtnListener;

    public BaseTipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setTipsTitle(String title) {
        this.title = title;
    }

    public void setTipsContent(String content) {
        this.content = content;
    }

    public void setBtnLtxt(String btnLtxt) {
        this.btnLtxt = btnLtxt;
    }

    public void setBtnRtxt(String btnRtxt) {
        this.btnRtxt = btnRtxt;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.layout_base_tips_dialog, null);
        titleTxt = inflate.findViewById(R.id.titleTxtId);
        contentTxt = inflate.findViewById(R.id.contentTxtId);
        btnL = inflate.findViewById(R.id.btnLId);
        btnR = inflate.findViewById(R.id.btnRId);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        titleTxt.setText(title);
        contentTxt.setText(content);

        // An empty or null label hides the left button with GONE, so the layout gives its space to
        // the other button; with both labels empty, no button is shown.
        if (TextUtils.isEmpty(btnLtxt)) {
            btnL.setVisibility(View.GONE);
        } else {
            btnL.setText(btnLtxt);
            btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnListener != null) {
                        onBtnListener.onBtnLClick();
                    }
                }
            });
        }

        if (TextUtils.isEmpty(btnRtxt)) {
            btnR.setVisibility(View.GONE);
        } else {
            btnR.setText(btnRtxt);
            btnR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnListener != null) {
                        onBtnListener.onBtnRClick();
                    }
                }
            });
        }
    }


    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {

        void onBtnLClick();

        void onBtnRClick();
    }

}
