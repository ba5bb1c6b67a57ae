// Stand-in for FlycoBanner's com.flyco.banner.widget.Banner.base.BaseBanner, which no registry
// serves: a banner that pages through its items (one view per item from onCreateItemView) in a
// ViewPager, turns the page by itself every few seconds while auto-scroll is on, and reports taps
// on a page to its OnItemClickL. A bottom bar holds a title view (filled by onTitleSlect) and the
// indicator that a subclass supplies.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    private static final long PERIOD_MS = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoScrollEnable = true;
    private boolean mIndicatorShow = true;
    private OnItemClickL mOnItemClickL;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, PERIOD_MS);
            }
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBottomBar = new LinearLayout(context);
        mBottomBar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mBottomBar.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mBottomBar.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    /** The view of the page that shows mDatas.get(position). */
    public abstract View onCreateItemView(int position);

    /** Fills the bottom bar's title for the page at position. */
    public abstract void onTitleSlect(TextView tv, int position);

    /** The indicator put at the end of the bottom bar. */
    protected abstract View onCreateIndicator();

    /** Marks the page at position in the indicator. */
    protected abstract void setCurrentIndicator(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean autoScrollEnable) {
        mAutoScrollEnable = autoScrollEnable;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorShow(boolean indicatorShow) {
        mIndicatorShow = indicatorShow;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** Builds the pages and the indicator for the current source and starts turning pages. */
    public void startScroll() {
        mHandler.removeCallbacks(mScrollTask);
        if (mBottomBar.getChildCount() > 1) {
            mBottomBar.removeViewAt(1);
        }
        View indicator = onCreateIndicator();
        indicator.setVisibility(mIndicatorShow ? VISIBLE : GONE);
        mBottomBar.addView(indicator);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = onCreateItemView(position);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!mDatas.isEmpty()) {
            onPageShown(0);
        }
        if (mAutoScrollEnable && mDatas.size() > 1) {
            mHandler.postDelayed(mScrollTask, PERIOD_MS);
        }
    }

    private void onPageShown(int position) {
        onTitleSlect(mTitle, position);
        setCurrentIndicator(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mScrollTask);
    }
}
