/*
 * One score entry with remark, time text, amount and timestamp. Only getters exist, so the boxed
 * amount and timestamp may be null and throw if unboxed.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ScoreVo implements Serializable {
    private String remark;
    private String time;
    private Integer amount;
    private Long timestamp;

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public Integer getAmount() {
        return amount;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
