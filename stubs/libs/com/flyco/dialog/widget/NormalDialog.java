// Stand-in for FlycoDialog's com.flyco.dialog.widget.NormalDialog, which no registry serves: a
// message dialog with a title, its text and one to three buttons, each calling its OnBtnClickL
// (a button without a listener closes the dialog).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog {

    private CharSequence mTitle = "";
    private String mContent = "";
    private float mTitleTextSize = 18f;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定", "继续"};
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];
    private TextView mTitleView;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title == null ? "" : title;
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        }
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    /** One, two or three buttons. */
    public NormalDialog btnNum(int btnNum) {
        // This stub clamps an out-of-range count to 1..3, whereas the library's dialog throws
        // IllegalStateException for a count outside that range.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        for (int i = 0; i < btnTexts.length && i < mBtnTexts.length; i++) {
            mBtnTexts[i] = btnTexts[i];
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    public View onCreateView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleView.setPadding(pad, pad, pad, 0);
        root.addView(mTitleView);
        setTitle(mTitle);

        TextView contentView = new TextView(mContext);
        contentView.setText(mContent);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(mContext);
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(mBtnTexts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(i == mBtnNum - 1 ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons);
        return root;
    }

    /**
     * This stub leaves the body empty and does all its styling in onCreateView; the library's
     * NormalDialog applies its title, content and button styles in this method.
     */
    @Override
    public void setUiBeforShow() {
    }
}
