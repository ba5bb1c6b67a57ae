// Stand-in for ViewPagerIndicator's com.viewpagerindicator.PageIndicator: the served build
// (fr.avianey 2.4.1.1) is written against android.support's ViewPager, while the code hands it
// androidx's; this is the same interface over androidx.viewpager.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
