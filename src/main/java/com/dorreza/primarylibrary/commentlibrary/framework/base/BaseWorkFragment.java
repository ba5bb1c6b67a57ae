package com.dorreza.primarylibrary.commentlibrary.framework.base;

/**
 * Base of the fragments of the main working screens.
 */
public abstract class BaseWorkFragment extends BaseFragment {
}
