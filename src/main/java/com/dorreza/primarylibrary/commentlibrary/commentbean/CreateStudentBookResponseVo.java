/*
 * Response type extending BaseResponseVo that adds a single ActivityBookListVo, read through its
 * getter and null when none was set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class CreateStudentBookResponseVo extends BaseResponseVo implements Serializable {
    private ActivityBookListVo activityBookListVo;

    public ActivityBookListVo getActivityBookListVo() {
        return activityBookListVo;
    }
}
