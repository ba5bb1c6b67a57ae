/*
 * Reading state of one book: ids, display strings, labels, sticky notes, progress counters and a
 * selection flag. AcAlarmInfo.postTimerEnd rebuilds it with Gson from JSON kept in preferences and
 * sends getId() as activityBookId, so field names act as JSON keys, and renaming one drops that
 * value when old JSON is read. It also travels inside ActivityRecordVo as a Serializable extra, so
 * every field type must stay serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * 小程序绘本列表信息
 */
public class ActivityBookVo implements Serializable {
    //书籍的Id,ffd_books的id
    private Long id;
    //书名
    private String name;

    /**
     * bookId and studentBookId are kept apart from id; postTimerEnd reads only id.
     */
    private Long bookId;

    private Long studentBookId;

    private String coverUrl;

    private List<String> bookLabelVoArr;

    /**
     * 记录标记过的内容
     */

    private List<StickyNoteVo> stickyNoteArr;

    private Integer readStuNo;

    //完成比率
    private double completionRatio;

    //0代表手动，1代表定时器
    private Integer addBookChannel;

    private Integer currentPageNo;

    private String bookReadingMsg;

    //阅读状态,默认是1，取值为{1:”0%”, 2:”0%->25%”, 3:”25%->50%”, 4:”50%->75%”, 5:”75%->100%”，6:"100%"}
    private Integer readingStatus;

    //最大页数
    private Integer pageNo;

    private String currentPageInfo;

    private String bookReadingNewMsg;

    //当前阅读时长的显示信息
    private String currentDurationInfo;

    //当前阅读记录的显示信息
    private String currentReadNotesInfo;

    /**
     * Public and also reachable through isChoiceFlag(), so both paths see the same value; Gson
     * reads and writes it under the key isChoiceFlag.
     */
    public boolean isChoiceFlag;

    public String getCurrentDurationInfo() {
        return currentDurationInfo;
    }

    public void setCurrentDurationInfo(String currentDurationInfo) {
        this.currentDurationInfo = currentDurationInfo;
    }

    public String getCurrentReadNotesInfo() {
        return currentReadNotesInfo;
    }

    public void setCurrentReadNotesInfo(String currentReadNotesInfo) {
        this.currentReadNotesInfo = currentReadNotesInfo;
    }

    public boolean isChoiceFlag() {
        return isChoiceFlag;
    }

    public void setChoiceFlag(boolean choiceFlag) {
        isChoiceFlag = choiceFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getStudentBookId() {
        return studentBookId;
    }

    public void setStudentBookId(Long studentBookId) {
        this.studentBookId = studentBookId;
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

    public List<String> getBookLabelVoArr() {
        return bookLabelVoArr;
    }

    public void setBookLabelVoArr(List<String> bookLabelVoArr) {
        this.bookLabelVoArr = bookLabelVoArr;
    }

    /**
     * Returns the stored list itself, so callers edit this object's notes directly.
     */
    public List<StickyNoteVo> getStickyNoteArr() {
        return stickyNoteArr;
    }

    public void setStickyNoteArr(List<StickyNoteVo> stickyNoteArr) {
        this.stickyNoteArr = stickyNoteArr;
    }

    public Integer getReadStuNo() {
        return readStuNo;
    }

    public void setReadStuNo(Integer readStuNo) {
        this.readStuNo = readStuNo;
    }

    /**
     * Primitive double, so a missing value reads as 0.0 rather than null.
     */
    public double getCompletionRatio() {
        return completionRatio;
    }

    public void setCompletionRatio(double completionRatio) {
        this.completionRatio = completionRatio;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getBookReadingMsg() {
        return bookReadingMsg;
    }

    public void setBookReadingMsg(String bookReadingMsg) {
        this.bookReadingMsg = bookReadingMsg;
    }

    /**
     * Status code as given in the field comment; null until set, so unbox with care.
     */
    public Integer getReadingStatus() {
        return readingStatus;
    }

    public void setReadingStatus(Integer readingStatus) {
        this.readingStatus = readingStatus;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * currentPageInfo, currentDurationInfo and currentReadNotesInfo are stored display strings,
     * not computed from the numeric fields.
     */
    public String getCurrentPageInfo() {
        return currentPageInfo;
    }

    public void setCurrentPageInfo(String currentPageInfo) {
        this.currentPageInfo = currentPageInfo;
    }

    public String getBookReadingNewMsg() {
        return bookReadingNewMsg;
    }

    public void setBookReadingNewMsg(String bookReadingNewMsg) {
        this.bookReadingNewMsg = bookReadingNewMsg;
    }
}
