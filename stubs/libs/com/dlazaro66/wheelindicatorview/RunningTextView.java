// Stand-in for WheelIndicatorView's com.dlazaro66.wheelindicatorview.RunningTextView, which no
// registry serves: a text view that counts up from 0 to a number, written with a DecimalFormat
// pattern (e.g. "##%" shows 0.85 as 85%).
package com.dlazaro66.wheelindicatorview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * playNumber shows the pattern's form of 0, then for one second rewrites the text each frame with
 * the animated value as it rises to number.
 */
public class RunningTextView extends AppCompatTextView {

    private DecimalFormat mFormat = new DecimalFormat("##0.00");

    public RunningTextView(Context context) {
        this(context, null);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormat(String pattern) {
        mFormat = new DecimalFormat(pattern);
    }

    public void playNumber(double number) {
        setText(mFormat.format(0));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(mFormat.format((float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
