/*
 * Inflates a three-part title bar into this RelativeLayout and keeps references to its left, title
 * and right text views. It exposes setters for the title text and for the two click listeners.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 页面顶部标题栏：左侧返回，中间标题，右侧操作（设置了点击监听才显示）
 */
public class TitleBar extends RelativeLayout {

    private TextView leftNav;
    private TextView titleTxt;
    private TextView rightNav;

    public TitleBar(Context context) {
        // Delegates with null attributes so inflation and view lookup happen in one place.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        leftNav = findViewById(R.id.titleBarLeftId);
        titleTxt = findViewById(R.id.titleBarTitleId);
        rightNav = findViewById(R.id.titleBarRightId);
    }

    public void setTitleText(CharSequence title) {
        titleTxt.setText(title);
    }

    public void setOnLeftNavClickListener(View.OnClickListener listener) {
        leftNav.setOnClickListener(listener);
    }

    public void setOnRightNavClickListener(View.OnClickListener listener) {
        rightNav.setOnClickListener(listener);
        // Passing null hides the right item with GONE, so it takes no room; any non-null listener
        // shows it.
        rightNav.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }
}
