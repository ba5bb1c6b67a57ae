/*
 * One day's record: its date, this record's duration and word count, the differences from target,
 * the target words and duration, a target status code and a sign flag. It is Serializable, and
 * every field is a boxed number or a primitive boolean, so it has no nested object types to
 * serialize.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class DailyRecordVo implements Serializable {


    /**
     * id : 0
     * recordDate : 0
     * thisDuration : 0
     * thisWords : 0
     * differTime : 0
     * differWordsNo : 0
     * targetWords : 0
     * targetTime : 0
     * targetStatus : 0
     */

    private Long id;
    private Long recordDate;
    /**
     * Any of the Integer fields can be null when absent, and unboxing such a value into an int
     * throws NullPointerException, so check for null before arithmetic such as comparing thisWords
     * with targetWords.
     */
    private Integer thisDuration;
    private Integer thisWords;
    private Integer differTime;
    private Integer differWordsNo;
    private Integer targetWords;
    private Integer targetDuration;
    private Integer targetStatus;
    /**
     * Primitive and absent from the sample, so it stays false unless setSign is called; its getter
     * is isSign.
     */
    private boolean sign;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Long recordDate) {
        this.recordDate = recordDate;
    }

    public Integer getThisDuration() {
        return thisDuration;
    }

    public void setThisDuration(Integer thisDuration) {
        this.thisDuration = thisDuration;
    }

    public Integer getThisWords() {
        return thisWords;
    }

    public void setThisWords(Integer thisWords) {
        this.thisWords = thisWords;
    }

    public Integer getDifferTime() {
        return differTime;
    }

    public void setDifferTime(Integer differTime) {
        this.differTime = differTime;
    }

    public Integer getDifferWordsNo() {
        return differWordsNo;
    }

    public void setDifferWordsNo(Integer differWordsNo) {
        this.differWordsNo = differWordsNo;
    }

    public Integer getTargetWords() {
        return targetWords;
    }

    public void setTargetWords(Integer targetWords) {
        this.targetWords = targetWords;
    }

    public Integer getTargetDuration() {
        return targetDuration;
    }

    public void setTargetDuration(Integer targetDuration) {
        this.targetDuration = targetDuration;
    }

    public Integer getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(Integer targetStatus) {
        this.targetStatus = targetStatus;
    }
}
