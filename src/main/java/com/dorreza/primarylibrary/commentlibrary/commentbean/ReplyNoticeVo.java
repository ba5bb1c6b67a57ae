/*
 * Read-only holder for one reply notice: the replying AccountVo, the reply text and id, the
 * CommentShowVo it belongs to, and a timestamp. Nothing here assigns the fields, so each getter
 * returns null until filled.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ReplyNoticeVo implements Serializable {
    private AccountVo accountVo;
    private String content;
    private Long replyId;
    private CommentShowVo commentShowVo;
    private Long timestamp;

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getContent() {
        return content;
    }

    public Long getReplyId() {
        return replyId;
    }

    public CommentShowVo getCommentShowVo() {
        return commentShowVo;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
