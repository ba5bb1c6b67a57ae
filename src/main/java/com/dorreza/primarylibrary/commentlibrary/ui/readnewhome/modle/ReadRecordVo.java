/*
 * Response body extending BaseResponseVo with one data point: a count xNum and a duration
 * yDuration.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ReadRecordVo  extends BaseResponseVo {

    /**
     * Both fields are public boxed values, so they can be read directly or through the accessors,
     * and either may be null.
     */
    public Integer xNum ;
    public Long yDuration ;

    public Integer getxNum() {
        return xNum;
    }

    public void setxNum(Integer xNum) {
        this.xNum = xNum;
    }

    public Long getyDuration() {
        return yDuration;
    }

    public void setyDuration(Long yDuration) {
        this.yDuration = yDuration;
    }

}
