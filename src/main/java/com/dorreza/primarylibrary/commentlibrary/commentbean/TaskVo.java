/*
 * One submission in a task: the submitting AccountVo, submit time, text, file type, linked URLs,
 * media duration, thumbnail, like and comment counts, and its replies. likeStatus and likeNo are
 * public so a caller can change them in place. setCommentNo and setReplyVoArr let a caller refresh
 * the count and reply list. Every other field is read-only.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class TaskVo implements Serializable {
    /**
     * likeStatus has no getter and is read as a field. Both like fields are boxed and may be null.
     */
    public Integer likeStatus;
    public Integer likeNo;
    private Long timestamp;
    private AccountVo accountVo;
    private String submitTime;
    private String content;
    private Integer commentNo;
    private Integer fileType;
    private List<String> linkUrlGroup;
    private Integer mediaDuration;
    private String thumbnailUrl;
    private List<ReplyVo> replyVoArr;
    private Long id;

    public Integer getLikeNo() {
        return likeNo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getContent() {
        return content;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(Integer commentNo) {
        this.commentNo = commentNo;
    }

    public Integer getFileType() {
        return fileType;
    }

    public List<String> getLinkUrlGroup() {
        return linkUrlGroup;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }

    /**
     * Stores the given list reference as is, so later edits to the passed list also show through
     * getReplyVoArr.
     */
    public void setReplyVoArr(List<ReplyVo> replyVoArr) {
        this.replyVoArr = replyVoArr;
    }

    public Long getId() {
        return id;
    }
}
