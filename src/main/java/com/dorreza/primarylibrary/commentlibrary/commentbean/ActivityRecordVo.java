/*
 * Serializable reading record: word count and duration, each as a total and a change, plus start
 * and end times, a tip string and the book that was read. AcAlarmInfo.showDialog puts it whole
 * into a Bundle under TIMER_ENDDATA, which serializes the nested ActivityBookVo as well.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

//阅读记录
public class ActivityRecordVo implements Serializable {
    private Long id;
    private Integer totalWordCount;   //当前阅读记录总字数
    private Integer differWordsNo;   //当前阅读记录增加字数

    private Integer totalDuration;  //当前阅读记录总时长
    private Integer differTime;    //当前阅读记录增加时长

    private Long startTime;   //开始时间
    private Long endTime;     //结束时间

    /**
     * The accessors for noBookTip sit above its field; the value is a plain string with no
     * derivation.
     */
    public String getNoBookTip() {
        return noBookTip;
    }

    public void setNoBookTip(String noBookTip) {
        this.noBookTip = noBookTip;
    }

    private String noBookTip;

    /**
     * Book for this record; it may be null, and serialization then writes null.
     */
    private ActivityBookVo activityBookVo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The counters are null until set, and the getters return them unchanged; nothing adds the
     * change values into the totals.
     */
    public Integer getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(Integer totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public Integer getDifferWordsNo() {
        return differWordsNo;
    }

    public void setDifferWordsNo(Integer differWordsNo) {
        this.differWordsNo = differWordsNo;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getDifferTime() {
        return differTime;
    }

    public void setDifferTime(Integer differTime) {
        this.differTime = differTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public ActivityBookVo getActivityBookVo() {
        return activityBookVo;
    }

    public void setActivityBookVo(ActivityBookVo activityBookVo) {
        this.activityBookVo = activityBookVo;
    }
}
