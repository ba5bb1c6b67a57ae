/*
 * Paged request, via BasePageReq, that adds one name string to search by.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class SearchBookReq extends BasePageReq {
    public String name;
}
