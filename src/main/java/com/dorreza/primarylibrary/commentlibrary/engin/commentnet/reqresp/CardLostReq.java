/*
 * Request that adds lostReasonType and reason to the id and token form fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class CardLostReq extends BaseReq {
    public Integer lostReasonType;
    public String reason;
}
