/*
 * Holds one home-page payload: term text, counters and ranks, an activity record id with its book,
 * lists of daily records and adverts, and a student. It extends BaseResponseVo, and HomeNewPageVo
 * nests one instance, so the same shape serves both as a response and as a nested value. Accessors
 * store and return references directly, with no copying or validation.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class NHomeVo extends BaseResponseVo {
    private String term;
    /**
     * The counter and rank fields use wrapper types, so each stays null until set; unboxing one
     * into an int without a null check throws NullPointerException.
     */
    private Integer daysWeek;
    private  Integer insistDays;
    private Integer  readCountRank;
    private Integer  readLengthRank;
    private Integer  readClassRank;
    /**
     * Kept separately from activityBookVo; the setters do not tie the two together, so either can
     * be set without the other.
     */
    private Long  activityRecordId;
    private ActivityBookVo activityBookVo;
    private List<DailyRecordVo> listDailyRecordVo;
    private List<AdvertVo> listAdvertVo;
    private StudentVo studentVo;


    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public Integer getDaysWeek() {
        return daysWeek;
    }

    public void setDaysWeek(Integer daysWeek) {
        this.daysWeek = daysWeek;
    }

    public Integer getInsistDays() {
        return insistDays;
    }

    public void setInsistDays(Integer insistDays) {
        this.insistDays = insistDays;
    }

    public Integer getReadCountRank() {
        return readCountRank;
    }

    public void setReadCountRank(Integer readCountRank) {
        this.readCountRank = readCountRank;
    }

    public Integer getReadLengthRank() {
        return readLengthRank;
    }

    public void setReadLengthRank(Integer readLengthRank) {
        this.readLengthRank = readLengthRank;
    }

    public Integer getReadClassRank() {
        return readClassRank;
    }

    public void setReadClassRank(Integer readClassRank) {
        this.readClassRank = readClassRank;
    }

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(Long activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public ActivityBookVo getActivityBookVo() {
        return activityBookVo;
    }

    public void setActivityBookVo(ActivityBookVo activityBookVo) {
        this.activityBookVo = activityBookVo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * contents; it is null until set.
     */
    public List<DailyRecordVo> getListDailyRecordVo() {
        return listDailyRecordVo;
    }

    public void setListDailyRecordVo(List<DailyRecordVo> listDailyRecordVo) {
        this.listDailyRecordVo = listDailyRecordVo;
    }

    public List<AdvertVo> getListAdvertVo() {
        return listAdvertVo;
    }

    public void setListAdvertVo(List<AdvertVo> listAdvertVo) {
        this.listAdvertVo = listAdvertVo;
    }

    public StudentVo getStudentVo() {
        return studentVo;
    }

    public void setStudentVo(StudentVo studentVo) {
        this.studentVo = studentVo;
    }
}
