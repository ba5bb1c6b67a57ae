package com.dorreza.primarylibrary.commentlibrary.broadcast;

/**
 * A new-message notice handed to the main screen (BaseWorkFragmentActivity.getMessage).
 */
public class RecevieMsg {
}
