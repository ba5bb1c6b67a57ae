/*
 * One ranking row: student name, head image URL, place, reading totals, insist days, class name
 * and integral, each a plain field with a getter and setter. ReadRankingListBeanVo uses the type
 * both for its list rows and for its single current entry.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

public class ReadRankingVo {

    private String studentName;
    private String headUrl;
    /**
     * Every numeric field here is a wrapper Integer, so an absent value stays null rather than 0;
     * callers that display or compare these must check for null before unboxing.
     */
    private Integer ordering;
    private Integer  totalDuration;
    private Integer  totalWordCount;
    private Integer  insistDays;
    private String classesName;
    private Integer  integral;


    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(Integer totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public Integer getInsistDays() {
        return insistDays;
    }

    public void setInsistDays(Integer insistDays) {
        this.insistDays = insistDays;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }
}
