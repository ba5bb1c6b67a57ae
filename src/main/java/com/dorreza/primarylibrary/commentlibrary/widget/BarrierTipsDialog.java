/*
 * Fills the shared notice layout with a chest title and the awarded score in the content line,
 * with no title bar and a transparent background; the button only dismisses.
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
 * 闯关地图上打开宝箱后的提示：获得的积分，点“我知道了”关闭
 */
public class BarrierTipsDialog extends Dialog {

    public BarrierTipsDialog(Context context, int score) {
        super(context);
        // Has to precede setContentView, as the framework rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_notice);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.noticeTitleTxtId)).setText("打开宝箱");
        ((TextView) findViewById(R.id.noticeContentTxtId)).setText("恭喜你获得 " + score + " 积分");
        findViewById(R.id.noticeOkBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
