/*
 * Builds a bottom sheet dialog from a layout, with a title line and two optional action items
 * above a cancel item. The constructor fills each text view and hides any whose text is empty.
 * Clicks on the two items and on cancel all go to onClick, which closes the dialog. For an item,
 * onClick also passes the item's shown text to the listener set by setOnItemClickListener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 底部操作菜单：灰色说明文字，下面最多两个操作（如“回复”“删除”“举报”），再下面“取消”。
 * 文字为空的说明或操作不显示；点操作时关闭菜单，并把该操作的文字交给监听。
 */
public class DialogTopicReprotDel extends Dialog implements View.OnClickListener {

    public interface OnItemClickListener {
        void OnItemClick(String str);
    }

    private OnItemClickListener onItemClickListener;

    public DialogTopicReprotDel(Activity activity, String title, String firstItem, String secondItem) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_action_sheet);
        Window window = getWindow();
        // A transparent window, bottom gravity and full width let the layout draw itself as a
        // strip along the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The title gets no click listener, so tapping it never reaches onClick.
        showText(R.id.sheetTitleTxtId, title, false);
        showText(R.id.sheetFirstItemId, firstItem, true);
        showText(R.id.sheetSecondItemId, secondItem, true);
        findViewById(R.id.sheetCancelId).setOnClickListener(this);
    }

    private void showText(int id, String text, boolean clickable) {
        TextView view = findViewById(id);
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so passing null for an item hides that item.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (clickable) {
            view.setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the sheet, cancel included. Only a non-cancel view reports, and only
        // when a listener has been set.
        dismiss();
        if (v.getId() != R.id.sheetCancelId && onItemClickListener != null) {
            // The listener gets the item's displayed text, such as "删除", not an id, so callers
            // compare against the same strings they passed in.
            onItemClickListener.OnItemClick(((TextView) v).getText().toString());
        }
    }
}
