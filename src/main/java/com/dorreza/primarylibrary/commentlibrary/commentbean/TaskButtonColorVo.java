/*
 * Holds two color strings, one for a finished task button and one for an unfinished one, and
 * implements Serializable so it can be passed whole. The second field and its accessors are
 * spelled unfinishButtomColor, and callers must use that exact spelling.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class TaskButtonColorVo implements Serializable {
    /**
     * 完成按钮颜色
     * 	"finishButtonColor":"rgba(xx,xx,xx,xx)",
     * 	未完成按钮颜色
     * "unfinishButtomColor":"rgba(xx,xx,xx,xx)",
     */

    private String finishButtonColor;
    private String unfinishButtomColor;

    public String getFinishButtonColor() {
        return finishButtonColor;
    }

    public void setFinishButtonColor(String finishButtonColor) {
        this.finishButtonColor = finishButtonColor;
    }

    public String getUnfinishButtomColor() {
        return unfinishButtomColor;
    }

    public void setUnfinishButtomColor(String unfinishButtomColor) {
        this.unfinishButtomColor = unfinishButtomColor;
    }
}
