/*
 * Response whose one extra value is an activity record id, a boxed Integer that stays null until
 * set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ActivityRecordResponseVo extends BaseResponseVo implements Serializable {
    private Integer activityRecordId;

    public Integer getActivityRecordId() {
        return activityRecordId;
    }
}
