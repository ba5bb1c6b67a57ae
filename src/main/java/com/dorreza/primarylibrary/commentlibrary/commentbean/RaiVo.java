/*
 * Holds a result with retest, stage and first flags, a retest message, a score, and a public
 * countdown flag that starts false.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class RaiVo implements Serializable {
    private boolean retest;
    private boolean stage;
    private boolean first;
    private String retestMsg;

    public boolean getRetest() {
        return retest;
    }

    /**
     * Takes a Boolean but stores it in a primitive boolean, so passing null throws
     * NullPointerException on unboxing; setStage behaves the same way.
     */
    public void setRetest(Boolean retest) {
        this.retest = retest;
    }
    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getStage() {
        return stage;
    }

    public void setStage(Boolean stage) {
        this.stage = stage;
    }


    private Integer score;
    public boolean countdown = false;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
    public boolean getFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getRetestMsg() {
        return retestMsg;
    }

    public void setRetestMsg(String retestMsg) {
        this.retestMsg = retestMsg;
    }
}
