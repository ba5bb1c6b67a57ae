/*
 * Response that adds one AssessPaperVo, firstPaper, to BaseResponseVo. Callers can only read it,
 * through its getter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class SubmitPrepareResponseVo extends BaseResponseVo {
    private AssessPaperVo firstPaper;

    public AssessPaperVo getFirstPaper() {
        return firstPaper;
    }
}
