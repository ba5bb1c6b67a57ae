/*
 * Describes the book a sign step refers to: its activityBookId, name, file URL, a duration, the
 * sign record id and the first and last page covered. Values go in and out unchanged; nothing here
 * checks them or derives one from another.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class SignBookVo {
    private Long activityBookId;
    private String bookName;
    private String fileUrl;
    private Integer duration;
    private Long signRecordId;
    /**
     * signStartPage and signEndPage are stored separately, so a span such as pages 3 to 7 needs
     * both setters; this class does not compare them.
     */
    private Integer signStartPage;
    private Integer signEndPage;

    public Integer getSignStartPage() {
        return signStartPage;
    }

    public void setSignStartPage(Integer signStartPage) {
        this.signStartPage = signStartPage;
    }

    public Integer getSignEndPage() {
        return signEndPage;
    }

    public void setSignEndPage(Integer signEndPage) {
        this.signEndPage = signEndPage;
    }

    public Long getActivityBookId() {
        return activityBookId;
    }

    public void setActivityBookId(Long activityBookId) {
        this.activityBookId = activityBookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getSignRecordId() {
        return signRecordId;
    }

    public void setSignRecordId(Long signRecordId) {
        this.signRecordId = signRecordId;
    }
}
