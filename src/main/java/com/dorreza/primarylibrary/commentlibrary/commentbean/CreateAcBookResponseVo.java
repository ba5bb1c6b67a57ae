/*
 * Returns an activityRecordId and a list of activityBookIds, sampled as 1000000 and [1000000,
 * 1000001]. Both are references that stay null when absent.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 创建课外读书返回
 */

public class CreateAcBookResponseVo extends BaseResponseVo {


    /**
     * activityRecordId : 1000000
     * activityBookIds : [1000000,1000001]
     */

    private Long activityRecordId;
    private List<Long> activityBookIds;

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(Long activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public List<Long> getActivityBookIds() {
        return activityBookIds;
    }

    public void setActivityBookIds(List<Long> activityBookIds) {
        this.activityBookIds = activityBookIds;
    }
}
