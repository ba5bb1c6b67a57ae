/*
 * Shows a fixed white hint in the middle of a full-screen dialog with a translucent black window.
 * The text view fills the window and closes the dialog on any tap, and touches outside also cancel
 * it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MaskVo;

/**
 * 描述:
 * 引导蒙层：盖满屏幕的半透明黑色层和提示文字，点任意位置关闭（关闭后由 MaskDialogCheckTool 显示下一个）。
 */
public class MaskTipsDialog extends Dialog {

    public MaskTipsDialog(Context context, MaskVo maskVo) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tips.setText("点击任意位置继续");
        // The text fills the dialog, so a tap anywhere inside it lands here.
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(tips);
        Window window = getWindow();
        // ARGB color: alpha 0xB3 is 179 of 255, about 70% opaque black.
        window.setBackgroundDrawable(new ColorDrawable(0xB3000000));
        // Full width and height make the tint cover the screen and let the text view take every
        // tap.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
    }
}
