/*
 * Response type extending BaseResponseVo with one ActivityBookVo, which getActivityBookVo returns
 * as held, or null if none was set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ChangeReadingBookResponseVo extends BaseResponseVo implements Serializable {
    private ActivityBookVo activityBookVo;

    public ActivityBookVo getActivityBookVo() {
        return activityBookVo;
    }
}
