package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;

/**
 * Stand-in for the hosted customer-service chat (Udesk), which cannot be had here: init does
 * nothing and the help entries tell the user that the service is not available.
 */
public class UdeskManger {

    public static void init(Context context) {
    }

    /**
     * Opens the help chat; from names the screen it was asked from.
     */
    public static void toFAQ(Context context, String from) {
        ToastUtil.showMsg("在线客服暂不可用");
    }

    public static void toHelper(Context context) {
        ToastUtil.showMsg("帮助中心暂不可用");
    }
}
