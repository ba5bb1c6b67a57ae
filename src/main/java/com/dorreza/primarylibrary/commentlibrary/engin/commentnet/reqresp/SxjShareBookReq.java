/*
 * Request that adds content text, an addBookChannel and a markNo to BaseReq; the two numbers may
 * be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class SxjShareBookReq extends BaseReq {
    public String content;
    public Integer addBookChannel;
    public Integer markNo;
}
