/*
 * Holds a work question id and a list of WorkVo items, each reached through a getter and setter,
 * on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class SubmitedWorkResponseVo extends BaseResponseVo {
    private Long workQuestionId;
    /**
     * Null until set. The getter returns this same reference, so callers must check it for null
     * before looping over it.
     */
    private List<WorkVo> workVoArr;

    public Long getWorkQuestionId() {
        return workQuestionId;
    }

    public void setWorkQuestionId(Long workQuestionId) {
        this.workQuestionId = workQuestionId;
    }

    public List<WorkVo> getWorkVoArr() {
        return workVoArr;
    }

    public void setWorkVoArr(List<WorkVo> workVoArr) {
        this.workVoArr = workVoArr;
    }
}
