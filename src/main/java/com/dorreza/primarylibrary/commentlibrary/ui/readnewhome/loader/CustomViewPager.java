/*
 * Subclass of the banner library's BannerViewPager that adds no behaviour; its two constructors
 * only pass their arguments to the superclass.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.loader;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.view.BannerViewPager;

public class CustomViewPager extends BannerViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
