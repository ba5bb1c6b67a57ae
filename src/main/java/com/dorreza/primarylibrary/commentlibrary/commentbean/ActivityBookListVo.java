/*
 * Serializable book entry for lists. It holds display fields, the reading text in full and
 * shortened form, a page number and flags for sharing and adding, each behind a plain getter and
 * setter with no checks.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class ActivityBookListVo implements Serializable {

    /**
     * 书籍的id,这个id是ffd_book的id
     */
    private Long id;
    private String name;


    private String coverUrl;
    //总共被借次数
    private Integer borrowNo;

    /**
     * 放完整的内容
     */
    private String bookReadingMsg;
    /**
     * 截取后用于界面显示的内容
     */
    private String bookReadingNewMsg;

    /**
     * 0代表手动，1代表定时器
     */
    private Integer addBookChannel;

    private List<String> bookLabelStr;

    private String author;
    private String publishing;
    private String introduction;

    //false : 未分享, true:分享过
    private Boolean hasShare = false;

    //当前页码
    private Integer currentPageNo;

    /**
     * Unlike hasShare, which starts as false, this field and hasAddMyBook start null, so unboxing
     * them in a condition throws NullPointerException until a value is set.
     */
    private Boolean hasAddBook;

    private Boolean hasAddMyBook;

    private Integer defaultMark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getBorrowNo() {
        return borrowNo;
    }

    public void setBorrowNo(Integer borrowNo) {
        this.borrowNo = borrowNo;
    }

    /**
     * The full text and the shortened text are set separately, so updating one does not refresh
     * the other.
     */
    public String getBookReadingMsg() {
        return bookReadingMsg;
    }

    public void setBookReadingMsg(String bookReadingMsg) {
        this.bookReadingMsg = bookReadingMsg;
    }

    /**
     * An Integer that is null until set, so check for null or compare with equals before unboxing.
     */
    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this object.
     */
    public List<String> getBookLabelStr() {
        return bookLabelStr;
    }

    public void setBookLabelStr(List<String> bookLabelStr) {
        this.bookLabelStr = bookLabelStr;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishing() {
        return publishing;
    }

    public void setPublishing(String publishing) {
        this.publishing = publishing;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Reads false by default but can return null after setHasShare(null).
     */
    public Boolean getHasShare() {
        return hasShare;
    }

    public void setHasShare(Boolean hasShare) {
        this.hasShare = hasShare;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Boolean getHasAddBook() {
        return hasAddBook;
    }

    public void setHasAddBook(Boolean hasAddBook) {
        this.hasAddBook = hasAddBook;
    }

    public Boolean getHasAddMyBook() {
        return hasAddMyBook;
    }

    public void setHasAddMyBook(Boolean hasAddMyBook) {
        this.hasAddMyBook = hasAddMyBook;
    }

    public String getBookReadingNewMsg() {
        return bookReadingNewMsg;
    }

    public void setBookReadingNewMsg(String bookReadingNewMsg) {
        this.bookReadingNewMsg = bookReadingNewMsg;
    }

    public Integer getDefaultMark() {
        return defaultMark;
    }

    public void setDefaultMark(Integer defaultMark) {
        this.defaultMark = defaultMark;
    }
}
