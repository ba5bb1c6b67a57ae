/*
 * Extends BaseReq with public id and type fields, both boxed and null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 书单下，书详情列表
 */

public class BookListBooksReq extends BaseReq {


    /**
     * id : 10000
     * type : 0
     */

    public Long id;
    public Integer type;

}
