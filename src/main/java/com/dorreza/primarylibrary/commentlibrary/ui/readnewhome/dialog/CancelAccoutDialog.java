/*
 * Shows a two-button confirmation dialog that takes the full screen width and 0.4 of its height,
 * and reports a press on either button through a single callback. onCreateView inflates the layout
 * and finds both buttons. setUiBeforShow then attaches their click handlers, so it relies on the
 * buttons having been found first. The caller tells the buttons apart by the clicked view handed
 * to OnBtnListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CancelAccoutDialog extends BaseDialog {
    private Button ErroBtn;
    private Button okBtn;
    private OnBtnListener onBtnListener;

    public CancelAccoutDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0F);
        heightScale(0.4F);
        View view = View.inflate(this.mContext, R.layout.activity_cancelaccout_dialog, null);
        this.ErroBtn = view.findViewById(R.id.ErroBtn);
        this.okBtn = view.findViewById(R.id.okBtn);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        this.ErroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it closes even when no
                // listener is set. The listener then receives the clicked button.
                CancelAccoutDialog.this.dismiss();
                if (CancelAccoutDialog.this.onBtnListener != null) {
                    CancelAccoutDialog.this.onBtnListener.onClick(v);
                }
            }
        });
        this.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelAccoutDialog.this.dismiss();
                if (CancelAccoutDialog.this.onBtnListener != null) {
                    CancelAccoutDialog.this.onBtnListener.onClick(v);
                }
            }
        });
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {
        void onClick(View v);
    }
}
