package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.os.Looper;

/**
 * Checks of the update manager's use.
 */
class Preconditions {

    static void requiredMainUIThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("UpdateManager must be used on the main thread");
        }
    }

    /**
     * Throws IllegalStateException when UpdateManager.init has not run.
     */
    static void requireInited() {
        UpdateManager.getInstance();
    }
}
