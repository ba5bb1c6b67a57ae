/*
 * Paging request that adds a book id and an Integer type.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class ChangeReadingBookReq extends  BasePageReq {

    public  Long activityBookId;
    /**
     * 0 新增  1 删除
     */
    public Integer type;
}
