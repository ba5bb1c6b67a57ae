/*
 * Request sending bookId, addBookChannel and readPageNo as text form fields beside id and token.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class DeletePlanReq extends BaseReq {
    public Long bookId;
    public Integer addBookChannel;
    public Integer readPageNo;
}
