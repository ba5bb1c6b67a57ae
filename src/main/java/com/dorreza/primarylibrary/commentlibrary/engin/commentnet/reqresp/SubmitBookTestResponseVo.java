/*
 * Book test submission result: a public bookId field plus private readPlanScore, retested flag and
 * score, reached through getters and setters; it implements Serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;

public class SubmitBookTestResponseVo extends BaseResponseVo implements Serializable {
    /**
     * Read and written directly as a public field, unlike the three private fields, which need
     * their accessors.
     */
    public Long bookId;

    private Integer readPlanScore;

    /**
     * 是否是复测
     */
    private Boolean retested;

    /**
     * 测试分数
     */
    private Integer score;

    /**
     * May return null, so unboxing it straight into a boolean throws when it is unset.
     */
    public Boolean getRetested() {
        return retested;
    }

    public void setRetested(Boolean retested) {
        this.retested = retested;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getReadPlanScore() {
        return readPlanScore;
    }

    public void setReadPlanScore(Integer readPlanScore) {
        this.readPlanScore = readPlanScore;
    }
}
