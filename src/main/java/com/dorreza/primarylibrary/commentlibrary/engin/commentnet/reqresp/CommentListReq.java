/*
 * Adds contentType to what BasePageReq carries.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class CommentListReq extends BasePageReq {
    public Integer contentType;
}
