/*
 * Holds a single shared broadcast action string for binding events.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

public class ConfigAction {
    /**
     * 微信绑定广播action
     */
    public final static String WXBIND_ACTION = "com.dorreza.primarylibrary.wxbind.action";
}
