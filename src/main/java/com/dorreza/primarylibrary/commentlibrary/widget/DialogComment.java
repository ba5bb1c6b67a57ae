/*
 * Pins a title-less, full-width dialog to the bottom of the screen, asks for the keyboard when it
 * opens and resizes the window around it. The send button dismisses first, then hands over the raw
 * text.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 底部评论输入框。点击发送时关闭并把输入的文字交给监听；文字保留在 book_comment 中，
 * 由调用方在提交成功后 clear()，所以提交失败时再次打开仍能看到原来的文字。
 */
public class DialogComment extends Dialog implements View.OnClickListener {

    /**
     * Public field; callers may read or prefill the text directly.
     */
    public EditText book_comment;

    private OnDialogComment listenser;

    public interface OnDialogComment {
        void ChooseResult(String result);
    }

    public DialogComment(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_comment);
        book_comment = findViewById(R.id.book_comment);
        findViewById(R.id.commentSendBtnId).setOnClickListener(this);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_RESIZE shrinks
        // the window so the input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An outside tap cancels without calling the listener, and the text is kept.
        setCanceledOnTouchOutside(true);
    }

    public DialogComment setListenser(OnDialogComment listenser) {
        this.listenser = listenser;
        return this;
    }

    /**
     * Empties the input, after a comment went through.
     */
    public void clear() {
        book_comment.setText("");
    }

    @Override
    public void onClick(View v) {
        // The text goes out as typed; callers trim it and reject an empty comment themselves.
        dismiss();
        // With no listener the send button only closes the dialog and the text stays.
        if (listenser != null) {
            listenser.ChooseResult(book_comment.getText().toString());
        }
    }
}
