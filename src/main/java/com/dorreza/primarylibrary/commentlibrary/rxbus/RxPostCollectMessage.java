/*
 * Event payload pairing a COLLECT or UN_COLLECT type code with an id.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxPostCollectMessage {

    public static final int COLLECT = 1;
    public static final int UN_COLLECT = 2;

    /**
     * Defaults to 0, which matches neither code.
     */
    private int msgType ;
    /**
     * Reads as -1 when setVoId is never called.
     */
    private long voId = -1;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getVoId() {
        return voId;
    }

    public void setVoId(long voId) {
        this.voId = voId;
    }
}
