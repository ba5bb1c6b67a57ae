package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 描述:
 * 月历 ViewPager 的适配器：1000 页轮流使用传入的几个 View（第 n 页是 views[n % 个数]），
 * 页面从中间开始，可以左右翻很多个月。
 */
public class CalendarViewPagerAdapter<V extends View> extends PagerAdapter {

    private final V[] views;

    public CalendarViewPagerAdapter(V[] views) {
        this.views = views;
    }

    public V getCurView(int position) {
        return views[position % views.length];
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = getCurView(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The views are shared between pages; the page that reuses one takes it over.
    }
}
