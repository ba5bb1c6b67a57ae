// Stand-in for MZBannerView (com.zhouwei.mzbanner.MZBannerView), which no registry serves: a
// banner that pages through its items in a ViewPager, one holder-made view per item, turns the
// page by itself between start() and pause(), and marks the current page in a row of indicator
// images (the indicator row sits in its own RelativeLayout inside this one).
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    private static final long PERIOD_MS = 3000;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    private final ViewPager mViewPager;
    private final RelativeLayout mIndicatorFrame;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private int[] mIndicatorRes = {android.R.drawable.radiobutton_off_background, android.R.drawable.radiobutton_on_background};
    private boolean mRunning;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (mRunning && mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, PERIOD_MS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain full-size ViewPager: unlike MZBannerView, which by default shows the
        // neighbouring pages scaled beside the current one and loops without end, this stub shows
        // one page at a time and jumps from the last page back to the first.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorFrame = new RelativeLayout(context);
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        frameParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicatorFrame, frameParams);
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorFrame.addView(mIndicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIndicatorAlign(IndicatorAlign.CENTER);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicatorContainer.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(CENTER_HORIZONTAL);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        mIndicatorContainer.setLayoutParams(params);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        mIndicatorContainer.setPadding(left, top, right, bottom);
    }

    public LinearLayout getIndicatorContainer() {
        return mIndicatorContainer;
    }

    /** Drawables of an indicator for another page and for the current page. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        showIndicator(mViewPager.getCurrentItem());
    }

    public void setPages(List<T> datas, final MZHolderCreator creator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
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
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            mIndicatorContainer.addView(dot);
        }
        showIndicator(0);
    }

    public void start() {
        pause();
        mRunning = true;
        mHandler.postDelayed(mLoop, PERIOD_MS);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mLoop);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(mIndicatorRes[i == position ? 1 : 0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }
}
