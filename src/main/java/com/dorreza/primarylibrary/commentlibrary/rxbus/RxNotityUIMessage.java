package com.dorreza.primarylibrary.commentlibrary.rxbus;

/**
 * Asks open screens to refresh; msgType 1 means the account data changed.
 */
public class RxNotityUIMessage {

    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
