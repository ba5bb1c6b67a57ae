/*
 * Serializable value holder for one book entry: id, name, readlev, file URL, type name and a list
 * of BookLabelVo labels, each with a plain getter and setter. The constructor stores every
 * argument as given, with no checks, so any field, the label list included, may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean;

import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.BookLabelVo;

import java.io.Serializable;
import java.util.List;

public class ReadPlanSecondBean implements Serializable{
    private Long id;
    private String name;
    private String readlev;
    private String fileUrl;
    private String typeName;
    private List<BookLabelVo> bookLabelVos;

    /**
     * Argument order matters because three strings sit next to each other: readlev, then fileUrl,
     * then typeName; swapping them still compiles but puts the values in the wrong fields.
     */
    public ReadPlanSecondBean(Long id, String name, String readlev, String fileUrl, String typeName, List<BookLabelVo>  bookLabelVos){
        this.id = id;
        this.name = name;
        this.readlev = readlev;
        this.fileUrl = fileUrl;
        this.typeName =typeName;
        this.bookLabelVos = bookLabelVos;
    }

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

    public String getReadlev() {
        return readlev;
    }

    public void setReadlev(String readlev) {
        this.readlev = readlev;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<BookLabelVo> getBookLabelVos() {
        return bookLabelVos;
    }

    public void setBookLabelVos(List<BookLabelVo> bookLabelVos) {
        this.bookLabelVos = bookLabelVos;
    }
}
