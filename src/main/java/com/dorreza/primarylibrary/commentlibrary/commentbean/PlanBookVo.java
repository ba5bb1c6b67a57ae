/*
 * Holds one book entry for a list: ids, name, cover, ranking numbers, status codes, score,
 * difficulty, channel and flags, plus public display fields. The private fields go through getters
 * and setters. viewType, bookLabelStr, bookReadingMsg, readPagesNo and totalPageNo are public and
 * may be read or written directly, and the last two have no accessors at all. The class is not
 * Serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class PlanBookVo {

    /**
     * Defaults to 0, and nothing in this class changes it, so whoever builds the list sets it.
     */
    public  int viewType=0;//列表项类型

    private Long id;
    private Long bookId;// 书籍id
    private String name;// 书籍名称
    private Integer signInNo;// 书籍打卡排行榜
    private Integer borrowNo;// 借阅排行榜
    private String coverUrl;// 书籍图片地址
    /**
     * Boxed Boolean, so it may be null. Testing it in an if unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Boolean isSignIn;// 是否已打卡
    private Integer planStatus;// 书籍状态
    private Integer testScores;// 测试得分
    private String content;// 书籍简介
    private Integer difficultyIndex;// 书籍难度系数
    private Integer addBookChannel;// 添加书籍渠道
    /**
     * The same null rule as isSignIn applies to getIsReserve.
     */
    private Boolean isReserve;// 是否可预约

    //书籍标签
    public String bookLabelStr;

    //阅读进度说明
    public String bookReadingMsg;

    /**
     * Both page counts are ints that default to 0. A percentage computed in int must multiply
     * first, as in 30*100/120 = 25, because 30/120 gives 0. A totalPageNo of 0 must be checked
     * before dividing.
     */
    public int readPagesNo;//已读页数
    public int totalPageNo;//总页数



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

    public Integer getSignInNo() {
        return signInNo;
    }

    public void setSignInNo(Integer signInNo) {
        this.signInNo = signInNo;
    }

    public Integer getBorrowNo() {
        return borrowNo;
    }

    public void setBorrowNo(Integer borrowNo) {
        this.borrowNo = borrowNo;
    }

    public Boolean getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(Boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public Integer getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(Integer planStatus) {
        this.planStatus = planStatus;
    }

    public Integer getTestScores() {
        return testScores;
    }

    public void setTestScores(Integer testScores) {
        this.testScores = testScores;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public void setDifficultyIndex(Integer difficultyIndex) {
        this.difficultyIndex = difficultyIndex;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public Boolean getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(Boolean reserve) {
        isReserve = reserve;
    }

    public String getBookLabelStr() {
        return bookLabelStr;
    }

    public void setBookLabelStr(String bookLabelStr) {
        this.bookLabelStr = bookLabelStr;
    }

    public String getBookReadingMsg() {
        return bookReadingMsg;
    }

    public void setBookReadingMsg(String bookReadingMsg) {
        this.bookReadingMsg = bookReadingMsg;
    }
}
