/*
 * Response that adds a list of ReadPlanListVo entries to BaseResponseVo. Callers can only read it,
 * through its getter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadPlanListResponseVo extends BaseResponseVo {
    private List<ReadPlanListVo> readPlanListVoArr;

    public List<ReadPlanListVo> getReadPlanListVoArr() {
        return readPlanListVoArr;
    }
}
