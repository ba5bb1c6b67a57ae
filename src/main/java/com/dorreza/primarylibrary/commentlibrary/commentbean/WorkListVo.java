/*
 * One work-list entry: id, name, status, level and progress codes, effective and invalid times as
 * text, and a timestamp. workType and correctRatio are public and set directly. correctRatio is a
 * boxed Double, so handle null before using it. The other fields are only read.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class WorkListVo implements Serializable {
    public Integer workType;
    public Double correctRatio;
    private Long id;
    private Integer workStatus;
    private String name;
    private String invalidTime;
    private Long timestamp;
    private String effectiveTime;
    private Integer workLevel;
    private Integer disposeProgress;

    public Long getId() {
        return id;
    }

    public Integer getWorkStatus() {
        return workStatus;
    }

    public String getName() {
        return name;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public Integer getWorkLevel() {
        return workLevel;
    }

    public Integer getDisposeProgress() {
        return disposeProgress;
    }
}
