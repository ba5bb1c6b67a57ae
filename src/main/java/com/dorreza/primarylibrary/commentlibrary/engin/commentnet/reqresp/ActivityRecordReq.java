/*
 * Request that adds createChannel to the id and token form fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ActivityRecordReq extends BaseReq {
    public Integer createChannel;
}
