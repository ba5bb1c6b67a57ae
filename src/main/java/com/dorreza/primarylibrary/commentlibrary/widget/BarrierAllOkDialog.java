/*
 * Fills the shared notice layout with a fixed all-clear title and message, with no title bar and a
 * transparent window background so only the layout's own shape shows. Its single button only
 * dismisses.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 全部关卡都已闯过时的祝贺框，点“我知道了”关闭
 */
public class BarrierAllOkDialog extends Dialog {

    public BarrierAllOkDialog(Context context) {
        super(context);
        // Must come before setContentView, since the framework rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_notice);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.noticeTitleTxtId)).setText("恭喜通关");
        ((TextView) findViewById(R.id.noticeContentTxtId)).setText("你已闯过全部关卡！");
        findViewById(R.id.noticeOkBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
