/*
 * Adds a single keyWord string to the fields of BasePageReq.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class SearchAcBookReq extends BasePageReq {

    public String keyWord;
}
