/*
 * Serializable row for a book list in a reading plan, holding title, grade category name, book
 * count, remark and list id behind getters and setters. It also has a public isChoose flag that
 * has no accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * 专题下的阅读计划 书单
 * gradeBookList
 */
public class ThemeBookListVo implements Serializable{

    /**
     * Starts false; code tracking selection reads and writes this field directly, because no
     * getter or setter exists for it.
     */
    public boolean isChoose;
    /**
     * 书单标题
     */
    private String title;

    /**
     * 分级分类名称
     */
    private String gradeTypeName;

    /**
     * 推荐书单编号
     */
    private Integer bookNo;
    /**
     * 推荐书单说明
     */
    private String remark;
    /**
     * 阅读阶段书单id
     */
    private Long gradeBookListId;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGradeTypeName() {
        return gradeTypeName;
    }

    public void setGradeTypeName(String gradeTypeName) {
        this.gradeTypeName = gradeTypeName;
    }

    public Integer getBookNo() {
        return bookNo;
    }

    public void setBookNo(Integer bookNo) {
        this.bookNo = bookNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getGradeBookListId() {
        return gradeBookListId;
    }

    public void setGradeBookListId(Long gradeBookListId) {
        this.gradeBookListId = gradeBookListId;
    }
}
