/*
 * Holds one WorkVo and one WorkQuestionVo. It declares two constructors and no no-argument one, so
 * code creating it must call one of these.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class WorkGetResponseVo extends BaseResponseVo {
    private WorkVo workVo;
    private WorkQuestionVo workQuestionVo;

    public WorkGetResponseVo(Integer returnCode, String returnMsg) {

    }

    /**
     * Stores both arguments exactly as given; either may be null.
     */
    public WorkGetResponseVo(WorkVo workVo, WorkQuestionVo workQuestionVo) {
        this.workVo =workVo;
        this.workQuestionVo = workQuestionVo;
    }

    /**
     * The accessors are named getWork and setWork although the field is workVo, so those are the
     * names callers use to reach it.
     */
    public WorkVo getWork() {
        return workVo;
    }

    public void setWork(WorkVo work) {
        this.workVo = work;
    }

    public WorkQuestionVo getWorkQuestionVo() {
        return workQuestionVo;
    }

    public void setWorkQuestionVo(WorkQuestionVo workQuestionVo) {
        this.workQuestionVo = workQuestionVo;
    }
}
