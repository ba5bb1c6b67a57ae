/*
 * Request fields for adding a book; each field is a public String, Long or Integer, so any field
 * left unset is null rather than 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class CreateStudentBookReq extends BaseReq {
    public String name;
    public String author;
    public String publishing;
    public Long addId;
    public String fileUrl;
    public Integer addBookChannel;
    public String isbn;
    public String introduction;
    public Integer wordCount;
    public Integer pageNo;

}
