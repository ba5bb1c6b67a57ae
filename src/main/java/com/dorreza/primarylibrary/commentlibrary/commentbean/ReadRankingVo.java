/*
 * Holds one row of a reading ranking: student name, avatar URL, rank, cumulative word count,
 * duration and days, and class name, with plain accessors and no logic.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class ReadRankingVo {
    private String studentName;              //学生名字
    private String headUrl;                 //学生头像
    /**
     * Boxed, so null is possible besides the 0 marker; comparing it with == 0 unboxes null and
     * throws.
     */
    private Integer ordering;                     //学生排名；如果为0，代表未参与排名
    private Integer totalWordCount;               //累计阅读字数 null值代表不需要计算，直接隐藏
    private Integer totalDuration;                //累计阅读时长
    private Integer insistDays;                 //坚持天数 null值代表不需要计算,
    private String classesName;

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

    /**
     * May return null, which means the count is hidden; unboxing without a check throws
     * NullPointerException.
     */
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
}
