/*
 * Shows a dialog holding one OK button that only dismisses it; onCreateView inflates the layout
 * and stores the button, and setUiBeforShow relies on that stored button to attach the dismiss
 * listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class DialogBorrowCode extends BaseDialog {
    private Button okBtn;


    public DialogBorrowCode(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        heightScale(1f);
        View inflate = View.inflate(mContext, R.layout.layout_borrow_code_dialog, null);
        okBtn=inflate.findViewById(R.id.okBtnId);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

}
