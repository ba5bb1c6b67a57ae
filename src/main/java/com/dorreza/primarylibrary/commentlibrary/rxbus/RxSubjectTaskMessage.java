/*
 * Event payload for ADD_REPLY or DEL_REPLY, naming a task record by id and carrying the ReplyVo
 * involved.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class RxSubjectTaskMessage {
    public static final int ADD_REPLY = 1;
    public static final int DEL_REPLY = 2;

    /**
     * Defaults to 0, which matches neither code.
     */
    private int msgType;
    /**
     * Has no -1 default, so an unset id reads as 0.
     */
    private long taskRecordVoId;
    private ReplyVo replyVo;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTaskRecordVoId() {
        return taskRecordVoId;
    }

    public void setTaskRecordVoId(long taskRecordVoId) {
        this.taskRecordVoId = taskRecordVoId;
    }

    public ReplyVo getReplyVo() {
        return replyVo;
    }

    public void setReplyVo(ReplyVo replyVo) {
        this.replyVo = replyVo;
    }
}
