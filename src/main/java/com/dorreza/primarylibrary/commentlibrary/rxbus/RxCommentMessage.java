/*
 * Event payload giving a comment's id and a type code for what happened to it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxCommentMessage {

    public static final int LIKED = 1;
    public static final int UNLIKE = 2;
    public static final int ADD_COMMENT = 3;
    public static final int DEC_COMMENT = 4;

    private int msgType;
    /**
     * Reads as -1 when the poster never sets an id.
     */
    private long commentVoId=-1;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getCommentVoId() {
        return commentVoId;
    }

    public void setCommentVoId(long commentVoId) {
        this.commentVoId = commentVoId;
    }
}
