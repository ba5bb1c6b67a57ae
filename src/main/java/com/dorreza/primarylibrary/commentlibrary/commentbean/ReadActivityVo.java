/*
 * Describes one reading activity for a student: id, titles, the student's rank, phase details,
 * cumulative word count, duration and days, and a remark, with plain accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class ReadActivityVo {
    private Long id;                            //活动id
    private String title;                          //活动标题
    private String subTitle;                        //副标题
    /**
     * Boxed, so it can be null as well as the 0 not-ranked marker; a comparison such as == 0
     * unboxes and throws when the value is null.
     */
    private Integer stuOrdering;                     //学生排名；如果为0，代表未参与排名
    private PhaseInformationVo phaseInformationVo;     //活动信息
    /**
     * Because null has a meaning here, callers must check for null before unboxing. Treating null
     * as 0 would show a count that should be hidden.
     */
    private Integer totalWordCount;               //累计阅读字数 null值代表不需要计算，直接隐藏
    /**
     * Unlike the word count and insistDays, totalDuration has no stated null meaning, and no unit
     * is fixed here.
     */
    private Integer totalDuration;                //累计阅读时长
    private Integer insistDays;                 //坚持天数 null值代表不需要计算
    private String remark;                       //活动备注
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Integer getStuOrdering() {
        return stuOrdering;
    }

    public void setStuOrdering(Integer stuOrdering) {
        this.stuOrdering = stuOrdering;
    }

    public PhaseInformationVo getPhaseInformationVo() {
        return phaseInformationVo;
    }

    public void setPhaseInformationVo(PhaseInformationVo phaseInformationVo) {
        this.phaseInformationVo = phaseInformationVo;
    }

    public Integer getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(Integer totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getInsistDays() {
        return insistDays;
    }

    public void setInsistDays(Integer insistDays) {
        this.insistDays = insistDays;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
