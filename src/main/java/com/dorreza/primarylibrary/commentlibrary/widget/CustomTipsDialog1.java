/*
 * Shows a dialog with a title, a body and two buttons, all text given to the constructor, on the
 * BaseDialog base class. onCreateView inflates the layout at 80% of the width and keeps the views;
 * setUiBeforShow then copies the strings in and wires both buttons before display. Left and right
 * clicks go, with the clicked view, to the matching method of the optional OnBtnListener. Both
 * buttons stay visible whatever their labels, and nothing here dismisses the dialog on a click.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomTipsDialog1 extends BaseDialog {
    private String title = "";
    private String content = "";
    private String btnLeftC = "";
    private String btnRightC = "";
    private Context context;

    private TextView titleTxt;
    private TextView contentTxt;
    private Button btnLeft;
    private Button btnRight;

    private OnBtnListener onBtnListener;
    public CustomTipsDialog1(Context context,String title,String content,String btnLeftC,String btnRightC) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btnLeftC = btnLeftC;
        this.btnRightC = btnRightC;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.layout_custom_dialog1, null);
        titleTxt = inflate.findViewById(R.id.titleTxtId);
        contentTxt = inflate.findViewById(R.id.contentTxtId);
        btnLeft = inflate.findViewById(R.id.btnLeftId);
        btnRight = inflate.findViewById(R.id.btnRightId);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        titleTxt.setText(title);
        contentTxt.setText(content);
        btnLeft.setText(btnLeftC);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null on each click, so setOnBtnListener may come
                // before or after show; with no listener, the click is ignored and the dialog
                // stays open.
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
