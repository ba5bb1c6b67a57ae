/*
 * Shows a dialog with only a body text and two buttons, all text given to the constructor, on the
 * BaseDialog base class. onCreateView inflates the layout at 80% of the width and keeps the views,
 * and setUiBeforShow fills them and attaches the click handlers before display. Each button
 * forwards its click, with the view, to the left or right method of the optional OnBtnListener,
 * and both buttons show even when a label is empty.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomTipsDialog2 extends BaseDialog {
    private String title = "";
    private String content = "";
    private String btnLeftC = "";
    private String btnRightC = "";
    private Context context;

    private TextView contentTxt;
    private Button btnLeft;
    private Button btnRight;

    private OnBtnListener onBtnListener;
    public CustomTipsDialog2(Context context,String content,String btnLeftC,String btnRightC) {
        super(context);
        this.context = context;
        this.content = content;
        this.btnLeftC = btnLeftC;
        this.btnRightC = btnRightC;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.layout_custom_dialog2, null);
        contentTxt = inflate.findViewById(R.id.contentTxtId);
        btnLeft = inflate.findViewById(R.id.btnLeftId);
        btnRight = inflate.findViewById(R.id.btnRightId);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        contentTxt.setText(content);
        btnLeft.setText(btnLeftC);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so it can be set after show;
                // while it is null, clicks are ignored and the dialog stays open.
                if (onBtnListener != null) {
                    onBtnListener.onLeftClick(v);
                }
            }
        });
        btnRight.setText(btnRightC);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnListener != null) {
                    onBtnListener.onRightClick(v);
                }
            }
        });
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface  OnBtnListener{

        void onLeftClick(View view);
        void onRightClick(View view);
    }

}
