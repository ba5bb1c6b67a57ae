/*
 * Request that adds addBookChannel to the id and token form fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class AddMyBookReq extends BaseReq {
    public Integer addBookChannel;
}
