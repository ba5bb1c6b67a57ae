package com.dorreza.primarylibrary.commentlibrary.framework.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the support-library fragments; TAG is the shared log tag.
 */
public abstract class BaseV4Fragment extends Fragment {

    public static final String TAG = "BaseV4Fragment";
}
