/*
 * Paged request, via BasePageReq, with one contentType value; it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class ReplyListReq extends BasePageReq {
    public Integer contentType;
}
