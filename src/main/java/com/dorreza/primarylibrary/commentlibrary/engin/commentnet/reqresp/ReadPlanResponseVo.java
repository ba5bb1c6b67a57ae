/*
 * Response that adds a single ReadPlanVo to BaseResponseVo. Callers can only read it, through its
 * getter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ReadPlanResponseVo extends BaseResponseVo {
    private ReadPlanVo readPlanVo;

    public ReadPlanVo getReadPlanVo() {
        return readPlanVo;
    }
}
