/*
 * Feeds a pager two guide pages, ActivateCodeGuideFragment and then AddKindInfoGuideFragment, each
 * created from its class name.
 */
package com.smart.reading.app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.smart.reading.app.ui.fragment.guide.ActivateCodeGuideFragment;
import com.smart.reading.app.ui.fragment.guide.AddKindInfoGuideFragment;

public class GuideActivateFragmentAdapter extends FragmentPagerAdapter {

	private Context mContext;
    
    private Class[] mClazzs = new Class[] {
    		ActivateCodeGuideFragment.class,
    		AddKindInfoGuideFragment.class
    		};

    public GuideActivateFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
   }

    @Override
    public Fragment getItem(int position) {
    	// Fragment.instantiate builds the page by class name with no arguments; the modulo keeps
    	// any position inside the two entries, for example position 3 maps to index 1.
    	return Fragment.instantiate(mContext, mClazzs[position % mClazzs.length].getName());
    }

    @Override
    public int getCount() {
        return mClazzs.length;
    }

}
