/*
 * Describes one book in an assignment: the assignment-book and book ids, image URL, name, content
 * text, borrow count, an album link group and a default-button mark. The only explicit default in
 * the class is hasAddBook, which starts false; all other fields start null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class TaskBookVo {
    /*
     *"taskBookId":作业绘本id,
    "bookId":绘本id
	"fileUrl":文件地址,
	"name":绘本名称,
	"content":绘本描述,
    "borrowNo": 借阅数
	 */
    private Long taskBookId;//绘本作业id
    /**
     * taskBookId and bookId are distinct Long keys with their own setters; neither is derived from
     * the other.
     */
    private Long bookId;//绘本id
    private String fileUrl;//图片地址
    private String name;//绘本名
    private String content;//绘本内容
    /**
     * Primitive boolean, so unlike the boxed fields it can never be null; the getter is named
     * isHasAddBook, which by JavaBeans naming makes the property hasAddBook.
     */
    private boolean hasAddBook = false;//是否是图书室里面的图书  默认不是
    private Integer borrowNo;    // 借阅数
    private LinkUrlGroupVo linkUrlGroupVo;//专辑内容
    private Integer defaultMark; // 是否默认按钮：0（非默认）；1（默认）


    public Integer getDefaultMark() {
        return defaultMark;
    }

    public void setDefaultMark(Integer defaultMark) {
        this.defaultMark = defaultMark;
    }

    public Long getTaskBookId() {
        return taskBookId;
    }

    public void setTaskBookId(Long taskBookId) {
        this.taskBookId = taskBookId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasAddBook() {
        return hasAddBook;
    }

    public void setHasAddBook(boolean hasAddBook) {
        this.hasAddBook = hasAddBook;
    }

    public Integer getBorrowNo() {
        return borrowNo;
    }

    public void setBorrowNo(Integer borrowNo) {
        this.borrowNo = borrowNo;
    }

    public LinkUrlGroupVo getLinkUrlGroupVo() {
        return linkUrlGroupVo;
    }

    public void setLinkUrlGroupVo(LinkUrlGroupVo linkUrlGroupVo) {
        this.linkUrlGroupVo = linkUrlGroupVo;
    }
}
