/*
 * Request that adds a contentType and the content text of a reply to BaseReq.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReplyReq extends BaseReq {
    public Integer contentType;
    public String content;
}
