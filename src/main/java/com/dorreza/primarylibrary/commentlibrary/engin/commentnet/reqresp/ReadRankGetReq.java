/*
 * Paged request, via BasePageReq, with one rankingType value; as a boxed Integer it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class ReadRankGetReq extends BasePageReq {
    public Integer rankingType;
}
