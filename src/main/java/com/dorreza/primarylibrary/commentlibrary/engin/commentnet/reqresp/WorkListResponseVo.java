/*
 * Response that adds a list of WorkListVo entries to BaseResponseVo. Callers can only read it,
 * through getWorkListVoArr, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class WorkListResponseVo extends BaseResponseVo {
    private List<WorkListVo> workListVoArr;

    public List<WorkListVo> getWorkListVoArr() {
        return workListVoArr;
    }
}
