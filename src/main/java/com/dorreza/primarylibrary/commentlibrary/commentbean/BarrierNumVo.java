/*
 * Holds barrierTotalNo and barrierNo as boxed Integers, so either can be null. It is nested as
 * barrierNumVo in the checkpoint list response, with the sample values 0 and 1.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BarrierNumVo implements Serializable {

    /**
     * barrierTotalNo : 0
     * barrierNo : 1
     */

    private Integer barrierTotalNo;
    private Integer barrierNo;

    public Integer getBarrierTotalNo() {
        return barrierTotalNo;
    }

    public void setBarrierTotalNo(Integer barrierTotalNo) {
        this.barrierTotalNo = barrierTotalNo;
    }

    public Integer getBarrierNo() {
        return barrierNo;
    }

    public void setBarrierNo(Integer barrierNo) {
        this.barrierNo = barrierNo;
    }
}
