/*
 * Presents a two-button dialog, full screen width and 0.4 of its height, whose buttons both close
 * it and report the press through one callback. onCreateView inflates the layout and keeps
 * references to the two buttons. setUiBeforShow later attaches the click handlers, so it must run
 * after those references exist. Callers tell the choice apart from the view passed to
 * OnBtnListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class PrivateBookDialog extends BaseDialog {
    private Button ErroBtn;
    private Button okBtn;
    private OnBtnListener onBtnListener;

    public PrivateBookDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0F);
        heightScale(0.4F);
        View view = View.inflate(this.mContext, R.layout.activity_private_book_dialog, null);
        this.ErroBtn = view.findViewById(R.id.ErroBtn);
        this.okBtn = view.findViewById(R.id.okBtn);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        this.ErroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing happens whether or not a listener is registered. The registered listener
                // is told which button was pressed through the view argument.
                PrivateBookDialog.this.dismiss();
                if (PrivateBookDialog.this.onBtnListener != null) {
                    PrivateBookDialog.this.onBtnListener.onClick(v);
                }
            }
        });
        this.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateBookDialog.this.dismiss();
                if (PrivateBookDialog.this.onBtnListener != null) {
                    PrivateBookDialog.this.onBtnListener.onClick(v);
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
