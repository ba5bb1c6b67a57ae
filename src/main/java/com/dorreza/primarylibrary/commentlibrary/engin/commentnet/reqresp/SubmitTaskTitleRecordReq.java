/*
 * Carries a task record id and a task titles string. The fields are public and also have getters
 * and setters, so direct access and the accessors read and write the same values.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class SubmitTaskTitleRecordReq extends BaseReq {

    public Long taskRecordId;
    /**
     * A single String, so any set of titles has to be encoded into it by the caller.
     */
    public String taskTitles;


    public Long getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(Long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getTaskTitles() {
        return taskTitles;
    }

    public void setTaskTitles(String taskTitles) {
        this.taskTitles = taskTitles;
    }
}
