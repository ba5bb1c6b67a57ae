/*
 * Event payload naming a post by id and a type code, 1 to 7, for the change a subscriber should
 * apply.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxReadCircleMessage {


    public static final int LIKED = 1;
    public static final int UNLIKE = 2;
    public static final int ADD_COMMENT = 3;
    public static final int DEC_COMMENT = 4;
    public static final int DEL_POSTSVO = 5;
    public static final int HAS_INFORMAT = 6;
    public static final int UPDATE_READ_CIRCLE = 7;

    /**
     * Defaults to 0, which matches none of the codes above.
     */
    private int msgType;
    /**
     * Reads as -1 when the poster never sets an id.
     */
    private long postsVoId = -1;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getPostsVoId() {
        return postsVoId;
    }

    public void setPostsVoId(long postsVoId) {
        this.postsVoId = postsVoId;
    }
}
