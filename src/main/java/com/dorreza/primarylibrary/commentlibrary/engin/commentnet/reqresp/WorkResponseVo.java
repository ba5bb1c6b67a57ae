/*
 * Response that adds one WorkVo to BaseResponseVo. Callers can only read it, through getWorkVo,
 * and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class WorkResponseVo extends BaseResponseVo {
    private WorkVo workVo;

    public WorkVo getWorkVo() {
        return workVo;
    }
}
