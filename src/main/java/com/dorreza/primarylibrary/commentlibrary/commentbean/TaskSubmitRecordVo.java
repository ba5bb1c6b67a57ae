/*
 * Mutable record for one submitted message: its id, text, link groups, submit time, author
 * account, like and comment counts, nested replies and a timestamp, each reached through a getter
 * and setter pair. Two extra public fields with no accessors, type and pos, carry placement data
 * alongside the server values.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

/**
 *
 * 留言
 */
public class TaskSubmitRecordVo {


    private Long id;
    private String content;

    private List<LinkUrlGroupVo> linkUrlGroupVoArr;
    /**
     * 提交时间
     */
    private String submitTime;

    /**
     * 留言者信息
     */
    private AccountVo accountVo;
    /**
     * likeStatus, commentNo and likeNo are Integer, so they stay null until set, and unboxing an
     * unset one into an int throws NullPointerException.
     */
    private  Integer likeStatus;
    private Integer commentNo;
    /**
     * Public, yet also wrapped by getLikeNo and setLikeNo; both paths read and write this same
     * field.
     */
    public Integer likeNo;
    private List<ReplyVo> replyVoArr;
    private Long timestamp;

    /**
     * Public with no accessors and preset to 1, so a new instance reports type 1 until code
     * assigns another value.
     */
    public int type = 1;
    /**
     * -1 is never a valid list index, so pos must be assigned before use; list.get(pos) on a fresh
     * instance throws IndexOutOfBoundsException.
     */
    public int pos = -1;  //本条数据在上级数据中的位置

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LinkUrlGroupVo> getLinkUrlGroupVoArr() {
        return linkUrlGroupVoArr;
    }

    public void setLinkUrlGroupVoArr(List<LinkUrlGroupVo> linkUrlGroupVoArr) {
        this.linkUrlGroupVoArr = linkUrlGroupVoArr;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public void setAccountVo(AccountVo accountVo) {
        this.accountVo = accountVo;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(Integer commentNo) {
        this.commentNo = commentNo;
    }

    public Integer getLikeNo() {
        return likeNo;
    }

    public void setLikeNo(Integer likeNo) {
        this.likeNo = likeNo;
    }

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }

    public void setReplyVoArr(List<ReplyVo> replyVoArr) {
        this.replyVoArr = replyVoArr;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
