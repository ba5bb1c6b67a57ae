/*
 * Response type extending BaseResponseVo that adds an ActivityBookVo, a timer limit, an id and a
 * start time.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ReadingTimerResponseVo extends BaseResponseVo implements Serializable {
    private ActivityBookVo activityBookVo;
    private Integer timerLimit;
    private Long id;
    /**
     * A boxed Long whose unit this class does not set, so confirm the unit before comparing it
     * with a clock value.
     */
    private Long startTime;

    public ActivityBookVo getActivityBookVo() {
        return activityBookVo;
    }

    public Integer getTimerLimit() {
        return timerLimit;
    }

    public Long getId() {
        return id;
    }

    public Long getStartTime() {
        return startTime;
    }
}
