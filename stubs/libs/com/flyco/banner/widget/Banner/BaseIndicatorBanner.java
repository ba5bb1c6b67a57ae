// Stand-in for FlycoBanner's com.flyco.banner.widget.Banner.BaseIndicatorBanner, which no
// registry serves: a BaseBanner whose indicator is a row of dots, the current page's dot filled.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Dot size, spacing and colours are fixed in this stub, and the AttributeSet only reaches the
 * superclass; the library's banner takes its indicator styling from XML attributes.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {

    private LinearLayout mIndicators;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View onCreateIndicator() {
        mIndicators = new LinearLayout(mContext);
        int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            mIndicators.addView(dot, params);
        }
        return mIndicators;
    }

    @Override
    protected void setCurrentIndicator(int position) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            mIndicators.getChildAt(i).setBackground(dot);
        }
    }
}
