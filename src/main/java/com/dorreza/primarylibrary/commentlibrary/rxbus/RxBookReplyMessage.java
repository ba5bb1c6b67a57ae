/*
 * Event payload pairing a type code with an id and an optional ReplyVo, so a subscriber can switch
 * on the code to decide what changed.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class RxBookReplyMessage {

    /**
     * Type codes 1 to 6 for msgType, whose own default of 0 matches none of them.
     */
    public static final int LIKED = 1;
    public static final int UNLIKE = 2;
    public static final int ADD_REPLY = 3;
    public static final int DEL_REPLY = 4;
    public static final int HAS_INFORMAT = 5;
    public static final int UPDATE_DATA = 6;

    private int msgType;
    /**
     * Reads as -1 when the poster never sets an id.
     */
    private long voId = -1;
    private ReplyVo replyVo;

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

    public ReplyVo getReplyVo() {
        return replyVo;
    }

    public void setReplyVo(ReplyVo replyVo) {
        this.replyVo = replyVo;
    }
}
