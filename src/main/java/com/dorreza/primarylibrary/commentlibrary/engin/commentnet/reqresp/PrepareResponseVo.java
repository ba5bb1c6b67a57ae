/*
 * Pairs a Boolean prepare flag with two AssessPaperVo objects, preparePaper and firstPaper, each
 * reached through a getter and setter, on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class PrepareResponseVo extends BaseResponseVo {
    /**
     * A Boolean wrapper, so getPrepare can return null. Testing it directly in an if statement
     * throws when the flag is unset; Boolean.TRUE.equals(getPrepare()) avoids that.
     */
    private Boolean prepare;

    private AssessPaperVo preparePaper;

    private AssessPaperVo firstPaper;

    public Boolean getPrepare() {
        return prepare;
    }

    public void setPrepare(Boolean prepare) {
        this.prepare = prepare;
    }

    public AssessPaperVo getPreparePaper() {
        return preparePaper;
    }

    public void setPreparePaper(AssessPaperVo preparePaper) {
        this.preparePaper = preparePaper;
    }

    public AssessPaperVo getFirstPaper() {
        return firstPaper;
    }

    public void setFirstPaper(AssessPaperVo firstPaper) {
        this.firstPaper = firstPaper;
    }
}
