/*
 * A serializable holder for one user's entry, with a nickname, a headUrl, a start time kept as
 * text, a numeric result code, a school name and a numeric timestamp. Each field is read and
 * written only through its own getter and setter, with no checks or conversion, so any field may
 * stay null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class shape; adding, removing or retyping a field changes it, and instances serialized
 * before the change then fail to deserialize.
 */
public class UserBattleVo implements Serializable{

    private String nickname;
    private String headUrl;
    /**
     * Held as a String, unlike timestamp, so no parsing or format check happens here; callers must
     * interpret the text themselves.
     */
    private String pkStartTime;
    /**
     * Boxed Integer: an unset result reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer resultStatus;
    private String schoolName;
    private Long timestamp;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPkStartTime() {
        return pkStartTime;
    }

    public void setPkStartTime(String pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
