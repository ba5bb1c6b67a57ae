/*
 * Holds one reading-history entry for a book as plain get/set properties, with no logic between
 * them. Every field is a boxed type, so an unset value reads back as null rather than zero, and
 * callers that unbox into int or long must test for null first. The block comment below lists the
 * keys these fields mirror, except currentPageInfo and addBookChannel, which it does not describe.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class ReadingHistoryVo {
    /*
    "id": 绘本ID,
	"activityBookId": 作业中的绘本ID,
	"name": 绘本名称,
	"coverUrl": 封面地址,
	"currentPageNo": 当前页码,
	"eassyNo": 获得的小石头数,
	"eassyStatue": 小石头状态,
	"readInfo": 阅读场景,
	"timestamp":'时间戳'；
     */

    private Long activityBookId;
    /**
     * id and activityBookId are separate Long keys with independent setters, so either can be
     * filled without the other and neither is derived from the other.
     */
    private Long id;
    private String name;
    private String coverUrl;
    private Integer currentPageNo;
    /**
     * Kept alongside currentPageNo as a separate String; neither setter updates the other, so the
     * two can disagree if only one is set.
     */
    private String currentPageInfo;
    private Integer eassyNo;
    private Integer eassyStatue;
    private String readInfo;
    private Long timestamp;
    private Integer addBookChannel;

    public Long getActivityBookId() {
        return activityBookId;
    }

    public void setActivityBookId(Long activityBookId) {
        this.activityBookId = activityBookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Integer getEassyNo() {
        return eassyNo;
    }

    public void setEassyNo(Integer eassyNo) {
        this.eassyNo = eassyNo;
    }

    public Integer getEassyStatue() {
        return eassyStatue;
    }

    public void setEassyStatue(Integer eassyStatue) {
        this.eassyStatue = eassyStatue;
    }

    public String getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(String readInfo) {
        this.readInfo = readInfo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public String getCurrentPageInfo() {
        return currentPageInfo;
    }

    public void setCurrentPageInfo(String currentPageInfo) {
        this.currentPageInfo = currentPageInfo;
    }
}
