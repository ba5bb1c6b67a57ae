/*
 * Request sending startTime and endTime, each written out as the decimal text of its Long.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class DailyRecordListReq extends BaseReq {
    public Long startTime;
    public Long endTime;
}
