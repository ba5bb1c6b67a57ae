/*
 * A ViewPager that adds no behaviour of its own; both constructors pass straight to the
 * superclass, and the two-argument one serves XML inflation.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述:
 * 页面里与标签栏联动的 ViewPager
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
