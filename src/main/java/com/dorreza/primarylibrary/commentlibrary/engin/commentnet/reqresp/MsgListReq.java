/*
 * Paged request, via BasePageReq, with one msgSort value; as a boxed Integer it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class MsgListReq extends BasePageReq {
    public Integer msgSort;
}
