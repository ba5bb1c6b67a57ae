/*
 * Task record submission: a Long record id, a media string and a boolean list flag.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class SubmitTaskRecordReq extends BaseReq {

    public Long taskRecordId;
    public String taskMediaVos;
    /**
     * A primitive boolean, false unless set; taskMediaVos above is a single String.
     */
    public boolean isTaskList;
}
