package com.dorreza.primarylibrary.commentlibrary.framework.base;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;

/**
 * Base of the main working screens: they can check the guide masks and take new-message
 * notices.
 */
public abstract class BaseWorkFragmentActivity extends BaseFragmentActivity {

    /** Set by a screen that keeps a record of its reading work. */
    protected boolean isRecord;

    /**
     * Checks whether a guide mask is to be shown; isRefruse is true after a refresh.
     */
    public void checkMaskVoInfo(boolean isRefruse) {
    }

    /**
     * A new-message notice has come in.
     */
    public void getMessage(RecevieMsg message) {
    }
}
