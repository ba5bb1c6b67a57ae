/*
 * Data holder for one daily job entry, extending BaseResponseVo. It carries an id, name, content,
 * status, type, several Integer counters and a GenericListVo, and every field has a plain getter
 * and setter with no checks.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class DailyJobsVos extends BaseResponseVo {
    /**
     * Same Long type as the scoreJobsId field in the JobsVo request.
     */
    private Long scoreJobsId;
    private String jobsName;
    private String content;
    /**
     * Status, type and the counters are boxed Integers that stay null when never set, so unboxing
     * them without a null check throws NullPointerException.
     */
    private Integer jobsStatus;
    private Integer jobsType;
    private Integer delta;
    private Integer reachNo;
    private Integer drawNo;
    private Integer reachLimit;
    /**
     * Null unless set, like the other fields.
     */
    private GenericListVo jumpUrlVo;


    public Long getScoreJobsId() {
        return scoreJobsId;
    }

    public void setScoreJobsId(Long scoreJobsId) {
        this.scoreJobsId = scoreJobsId;
    }

    public String getJobsName() {
        return jobsName;
    }

    public void setJobsName(String jobsName) {
        this.jobsName = jobsName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getJobsStatus() {
        return jobsStatus;
    }

    public void setJobsStatus(Integer jobsStatus) {
        this.jobsStatus = jobsStatus;
    }

    public Integer getJobsType() {
        return jobsType;
    }

    public void setJobsType(Integer jobsType) {
        this.jobsType = jobsType;
    }

    public Integer getDelta() {
        return delta;
    }

    public void setDelta(Integer delta) {
        this.delta = delta;
    }

    public Integer getReachNo() {
        return reachNo;
    }

    public void setReachNo(Integer reachNo) {
        this.reachNo = reachNo;
    }

    public Integer getDrawNo() {
        return drawNo;
    }

    public void setDrawNo(Integer drawNo) {
        this.drawNo = drawNo;
    }

    public Integer getReachLimit() {
        return reachLimit;
    }

    public void setReachLimit(Integer reachLimit) {
        this.reachLimit = reachLimit;
    }

    public GenericListVo getJumpUrlVo() {
        return jumpUrlVo;
    }

    public void setJumpUrlVo(GenericListVo jumpUrlVo) {
        this.jumpUrlVo = jumpUrlVo;
    }
}
