/*
 * A ScrollView that takes over a touch stream only for moves that are more vertical than
 * horizontal, leaving horizontal drags to its children.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public FScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The superclass still sees DOWN so its scroll state starts, yet this returns
                // false.
                super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Intercept only mostly vertical moves
                float xDistance = x - mLastXIntercept;
                float yDistance = y - mLastYIntercept;
                // For example, a move of 3 across and 10 down is intercepted, while 10 across and
                // 3 down is not. Equal distances go to the children.
                if (Math.abs(xDistance) < Math.abs(yDistance))
                    intercept = true;
            }
            // MOVE falls through to here and breaks.
            case MotionEvent.ACTION_UP:
            {
                break;
            }
        }

        // Saving the position after every event, DOWN included, makes each MOVE measure from the
        // previous point.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercept;
    }
}
