/*
 * Shows a dialog with a title, a body and one button, all given to the constructor, on the
 * BaseDialog base class. onCreateView inflates the layout at 80% of the width and keeps the views,
 * then setUiBeforShow fills them before display. A button click goes to the optional
 * OnBtnListener, and the click handler here does not dismiss the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomTipsDialog extends BaseDialog {
    private String title = "";
    private String content = "";
    private String btntxt = "";
    private Context context;

    private TextView titleTxt;
    private TextView contentTxt;
    private Button btn;

    private OnBtnListener onBtnListener;
    public CustomTipsDialog(Context context,String title,String content,String btntxt) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btntxt = btntxt;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.layout_custom_dialog, null);
        titleTxt = inflate.findViewById(R.id.titleTxtId);
        contentTxt = inflate.findViewById(R.id.contentTxtId);
        btn = inflate.findViewById(R.id.btnId);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        titleTxt.setText(title);
        contentTxt.setText(content);
        btn.setText(btntxt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be attached after the dialog is
                // shown; while it is null, a click does nothing.
                if (onBtnListener != null) {
                    onBtnListener.onClick(v);
                }
            }
        });

    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface  OnBtnListener{

        void onClick(View view);
    }

}
