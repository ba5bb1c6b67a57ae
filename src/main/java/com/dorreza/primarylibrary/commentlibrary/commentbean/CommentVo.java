/*
 * Holds one comment with its author, replies, like and reply counts, text, remark, type, mark
 * count and time. Most fields are public and can be read or written directly, and getters cover
 * only some of them. Only hasInformat is private, with its own getter and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class CommentVo implements Serializable {
    public Long id;
    public AccountVo accountVo;
    public List<ReplyVo> replyVoArr;
    public Integer replyNo;
    public Integer likeStatus;
    public Integer likeNo;
    public String content;
    public String userRemark;
    public Long timestamp;
    public Integer commentType;
    public Integer markNo;
    public AccountVo postAccountVo;
    public String time;
    /**
     * A boxed Boolean has three states, so testing it as if (getHasInformat()) throws
     * NullPointerException when it is null.
     */
    private Boolean hasInformat;

    public Long getId() {
        return id;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public String getContent() {
        return content;
    }

    public Integer getCommentType() {
        return commentType;
    }

    public String getTime() {
        return time;
    }

    public Boolean getHasInformat() {
        return hasInformat;
    }

    public void setHasInformat(Boolean hasInformat) {
        this.hasInformat = hasInformat;
    }
}
