/*
 * Adds nothing to Chronometer; all three constructors pass straight through, so base, start, stop
 * and formatting behave as in the platform class.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 描述:
 * 阅读计时页的计时器，从 base（elapsedRealtime 时刻）起计时
 */
public class CustomChronometer extends Chronometer {
    public CustomChronometer(Context context) {
        super(context);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
