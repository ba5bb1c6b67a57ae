/*
 * Builds a two-button confirm dialog on the tip layout with no title bar and a transparent
 * background. Both buttons go through one onClick, which picks the result from the clicked view's
 * id.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 确认提示框：内容、可选标题，左边“确定”右边“取消”。点任一按钮关闭，
 * 并把是否点了“确定”告诉监听。
 */
public class DialogTip extends Dialog implements View.OnClickListener {

    public interface OnChooseDialog {
        void ChooseResult(Boolean isOK);
    }

    private OnChooseDialog listenser;

    /**
     * @param title shown above the content; an empty title is hidden
     */
    public DialogTip(Context context, String content, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTxt = findViewById(R.id.tipTitleTxtId);
        titleTxt.setText(title);
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tipContentTxtId)).setText(content);
        findViewById(R.id.tipOkBtnId).setOnClickListener(this);
        findViewById(R.id.tipCancelBtnId).setOnClickListener(this);
    }

    /**
     * Returns this for chaining, e.g. new DialogTip(ctx, text, title).setListenser(l).show().
     */
    public DialogTip setListenser(OnChooseDialog listenser) {
        this.listenser = listenser;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Closes before reporting; a back press cancels without calling the listener at all.
        dismiss();
        if (listenser != null) {
            // Only the OK button yields true; the cancel button, the only other one wired here,
            // yields false.
            listenser.ChooseResult(v.getId() == R.id.tipOkBtnId);
        }
    }
}
