/*
 * Displays a two-button dialog from the flie_delete layout, sized to the full screen width and 0.4
 * of its height. Both buttons close the dialog and pass the clicked view to one shared
 * OnBtnListener. The buttons are looked up in onCreateView and wired in setUiBeforShow, which
 * depends on that lookup having happened.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class FileDialog extends BaseDialog {
    private Button ErroBtn;
    private Button okBtn;
    private OnBtnListener onBtnListener;

    public FileDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0F);
        heightScale(0.4F);
        View view = View.inflate(this.mContext, R.layout.flie_delete, null);
        this.ErroBtn = view.findViewById(R.id.ErroBtn);
        this.okBtn = view.findViewById(R.id.okBtn);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        this.ErroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first and does not depend on a listener. The callback, if one
                // was set, gets the clicked button so it can tell which choice was made.
                FileDialog.this.dismiss();
                if (FileDialog.this.onBtnListener != null) {
                    FileDialog.this.onBtnListener.onClick(v);
                }
            }
        });
        this.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileDialog.this.dismiss();
                if (FileDialog.this.onBtnListener != null) {
                    FileDialog.this.onBtnListener.onClick(v);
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
