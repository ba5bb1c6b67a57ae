/*
 * Adds three values to BaseResponseVo: a click flag, a completion status and a list of pop-up
 * texts, each with a plain accessor.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class PreTaskVo extends BaseResponseVo {


    /**
     * click : true
     * completionStatus : 0
     * popText : ["内容1","内容2","内容3"]
     */

    private boolean click;
    private int completionStatus;
    /**
     * Null until set; the setter keeps the caller's list object rather than a copy. The primitive
     * click and completionStatus read false and 0 when unset.
     */
    private List<String> popText;


    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    public List<String> getPopText() {
        return popText;
    }

    public void setPopText(List<String> popText) {
        this.popText = popText;
    }
}
