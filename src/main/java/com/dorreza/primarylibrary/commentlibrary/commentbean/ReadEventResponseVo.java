/*
 * Adds the data for a reading event to BaseResponseVo: the activity, two lists of text lines, and
 * a topic's id, title, info text and two file URLs. Each value is held with a plain getter and
 * setter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadEventResponseVo extends BaseResponseVo {
    /**
     * Null until set; the student's rank and totals live inside this ReadActivityVo, not as fields
     * of this response.
     */
    private ReadActivityVo readActivityVo;
    /**
     * Both String lists keep the caller's list objects. A null list and an empty one are stored
     * differently, so iterating code must check for null.
     */
    private List<String> beginActivityTips;
    private List<String> readingPreparation;
    private Long topicId;
    private String topicTitle;
    private String  topicInfo;
    /**
     * Both URLs are plain strings with no format check.
     */
    private String  topicFileUrl;
    private String  reportFileUrl;

    public ReadActivityVo getReadActivityVo() {
        return readActivityVo;
    }

    public void setReadActivityVo(ReadActivityVo readActivityVo) {
        this.readActivityVo = readActivityVo;
    }

    public List<String> getBeginActivityTips() {
        return beginActivityTips;
    }

    public void setBeginActivityTips(List<String> beginActivityTips) {
        this.beginActivityTips = beginActivityTips;
    }

    public List<String> getReadingPreparation() {
        return readingPreparation;
    }

    public void setReadingPreparation(List<String> readingPreparation) {
        this.readingPreparation = readingPreparation;
    }


    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(String topicInfo) {
        this.topicInfo = topicInfo;
    }

    public String getTopicFileUrl() {
        return topicFileUrl;
    }

    public void setTopicFileUrl(String topicFileUrl) {
        this.topicFileUrl = topicFileUrl;
    }

    public String getReportFileUrl() {
        return reportFileUrl;
    }

    public void setReportFileUrl(String reportFileUrl) {
        this.reportFileUrl = reportFileUrl;
    }
}
