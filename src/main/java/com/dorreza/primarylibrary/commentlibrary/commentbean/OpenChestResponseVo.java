/*
 * Response type extending BaseResponseVo that adds a score and the current checkpoint as a
 * CheckPointListVo, so one reply carries both values.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class OpenChestResponseVo extends BaseResponseVo implements Serializable {
    private Integer score;
    private CheckPointListVo currentCheckPointVo;

    public Integer getScore() {
        return score;
    }

    public CheckPointListVo getCurrentCheckPointVo() {
        return currentCheckPointVo;
    }
}
