/*
 * Request that adds a contentType, an informantType and a free-text reason to BaseReq; every field
 * may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReportCommentReq extends BaseReq {
    public Integer contentType;
    public Integer informantType;
    public String reason;
}
