package com.dorreza.primarylibrary.commentlibrary.rxbus;

/**
 * Carries the code WeChat returns after the user agreed to sign in; the login screens trade it
 * for a session.
 */
public class RxWxLoginMessage {

    private String wxCode;

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
