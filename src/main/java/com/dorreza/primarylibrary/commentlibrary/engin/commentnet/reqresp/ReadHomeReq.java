/*
 * Request that carries one Integer readWorkId on top of BaseReq; it stays null unless set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadHomeReq extends BaseReq {
    public Integer readWorkId;
}
