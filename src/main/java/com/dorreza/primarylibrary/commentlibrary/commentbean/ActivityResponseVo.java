/*
 * Response wrapping a single ActivityVo. getActivityVo returns it as stored, or null when none was
 * set, so check it before reading its fields.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ActivityResponseVo extends BaseResponseVo implements Serializable {
    private ActivityVo activityVo;

    public ActivityVo getActivityVo() {
        return activityVo;
    }
}
