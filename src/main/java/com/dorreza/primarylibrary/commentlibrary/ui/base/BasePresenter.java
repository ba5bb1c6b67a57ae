package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.content.Context;

/**
 * Presenter of a {@link BaseActivity}; the screen sets its context before initPresenter runs.
 */
public class BasePresenter {
    public Context mContext;
}
