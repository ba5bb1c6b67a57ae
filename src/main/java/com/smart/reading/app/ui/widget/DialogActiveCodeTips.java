/*
 * Dialog that shows the school, class and student name from an activation record so the user can
 * confirm them. onCreateView inflates the layout at 90% width and full height and finds the views.
 * setUiBeforShow then wires both buttons and fills the texts, so it relies on onCreateView having
 * run first. Either button dismisses the dialog and then passes the clicked view to the single
 * listener. That view is the only way the listener can tell the confirm button from the wrong-info
 * button.
 */
package com.smart.reading.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.flyco.dialog.widget.base.BaseDialog;
import com.smart.reading.app.R;

/**
 * 激活码信息核对Dialog
 */
public class DialogActiveCodeTips extends BaseDialog {

    private TextView schoolNameTxt;
    private TextView classNameTxt;
    private TextView studentNameTxt;
    private Button okBtn, infoErroBtn;
    private StudentActivateVo vo;
    private OnBtnListener onBtnListener;

    public DialogActiveCodeTips(Context context, StudentActivateVo vo) {
        super(context);
        this.vo = vo;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        heightScale(1f);
        View view = View.inflate(mContext, R.layout.layout_active_code_dialog, null);
        schoolNameTxt = view.findViewById(R.id.schoolNameTxtId);
        classNameTxt = view.findViewById(R.id.classNameTxtId);
        studentNameTxt = view.findViewById(R.id.studentNameTxtId);

        infoErroBtn = view.findViewById(R.id.infoErroBtnId);
        okBtn = view.findViewById(R.id.okBtnId);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        infoErroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnListener != null) {
                    onBtnListener.onClick(v);
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnListener != null) {
                    onBtnListener.onClick(v);
                }
            }
        });
        // With no record, the buttons still work but the texts keep whatever the layout holds.
        if (vo == null) {
            return;
        }
        // Joining with "" turns a null field into the text "null" instead of failing.
        schoolNameTxt.setText("" + vo.getSchoolName());
        classNameTxt.setText("" + vo.getClassesName());
        studentNameTxt.setText("" + vo.getName());
    }

    /**
     * Can be set any time before a click. With no listener set, either button only closes the
     * dialog.
     */
    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {
        void onClick(View view);
    }
}
