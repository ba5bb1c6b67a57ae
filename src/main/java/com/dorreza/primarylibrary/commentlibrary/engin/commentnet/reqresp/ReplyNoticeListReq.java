package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReplyNoticeListReq extends BaseReq {
    /**
     * 0 asks for the newest notices; else the timestamp of the last notice already shown.
     */
    public Long timestamp;
}
