/*
 * A CoordinatorLayout subclass that adds no behaviour; its three constructors only pass through,
 * covering creation in code, XML inflation and inflation with a default style attribute.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 描述:
 * 笔记编辑页的根布局，页面在软键盘弹出时给它加底部留白
 */
public class StarCoordinatorLayout extends CoordinatorLayout {
    public StarCoordinatorLayout(Context context) {
        super(context);
    }

    public StarCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
