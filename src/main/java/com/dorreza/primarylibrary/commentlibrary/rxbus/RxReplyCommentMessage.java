/*
 * Event payload pairing a type code with an id and an optional ReplyVo, so a subscriber can tell
 * which change to apply.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class RxReplyCommentMessage {

    /**
     * Codes 1 to 6 for msgType; the two HAS_INFORMAT codes separate a comment from a post.
     */
    public static final int LIKED = 1;
    public static final int UNLIKE = 2;
    public static final int ADD_REPLY = 3;
    public static final int DEL_REPLY = 4;
    public static final int COMMENT_HAS_INFORMAT = 5;
    public static final int POSTVO_HAS_INFORMAT = 6;

    private int msgType;
    /**
     * Reads as -1 when no id is set; replyVo stays null unless set.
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
