/*
 * Request that adds contentType and likeType to the id and token form fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BookLikeReq extends BaseReq {
    public Integer contentType;
    public Integer likeType;
}
