/*
 * Response body that adds a single NReadHomeVo.ActivityVos entry to the fields inherited from
 * BaseResponseVo, with a plain getter and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ActivityHomeVo extends BaseResponseVo {
    private NReadHomeVo.ActivityVos activityVo;

    public NReadHomeVo.ActivityVos getActivityVo() {
        return activityVo;
    }

    public void setActivityVo(NReadHomeVo.ActivityVos activityVo) {
        this.activityVo = activityVo;
    }
}
