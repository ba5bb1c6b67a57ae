/*
 * Response whose one extra value is a timer limit, a boxed Integer that is null until set, so
 * check it before unboxing.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class AlarmTimerLimitResponseVo extends BaseResponseVo implements Serializable {
    private Integer timerLimit;

    public Integer getTimerLimit() {
        return timerLimit;
    }
}
