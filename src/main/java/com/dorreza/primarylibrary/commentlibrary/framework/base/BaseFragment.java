package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the library's fragments. mContentView keeps the inflated view, so that a fragment
 * shown again returns the same view.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = setTag();

    protected View mContentView;

    /**
     * Name of the fragment in logs and request tags.
     */
    protected String setTag() {
        return getClass().getSimpleName();
    }

    /**
     * Brings the fragment's data up to date; the host calls it.
     */
    public void refresh() {
    }
}
