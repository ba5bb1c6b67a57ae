package com.dorreza.primarylibrary.commentlibrary.ui.base;

/**
 * Model of a {@link BaseActivity}, made from the screen's second type argument.
 */
public class BaseModel {
}
