/*
 * Response payload that adds to BaseResponseVo three lists and one ActivityRecordVo, with plain
 * getters and setters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ManualClockingResponseVo extends BaseResponseVo {

    /**
     * The three lists are set independently, and nothing here keeps their lengths equal or pairs
     * their entries. Each may be null or empty, so code that indexes one list by another must
     * check sizes first.
     */
    private List<Integer> rangeArr;
    private List<Integer> centerList;
    private List<Long> signTimeArr;
    private ActivityRecordVo activityRecordVo;

    public List<Integer> getRangeArr() {
        return rangeArr;
    }

    public void setRangeArr(List<Integer> rangeArr) {
        this.rangeArr = rangeArr;
    }

    public List<Integer> getCenterList() {
        return centerList;
    }

    public void setCenterList(List<Integer> centerList) {
        this.centerList = centerList;
    }

    public List<Long> getSignTimeArr() {
        return signTimeArr;
    }

    public void setSignTimeArr(List<Long> signTimeArr) {
        this.signTimeArr = signTimeArr;
    }

    public ActivityRecordVo getActivityRecordVo() {
        return activityRecordVo;
    }

    public void setActivityRecordVo(ActivityRecordVo activityRecordVo) {
        this.activityRecordVo = activityRecordVo;
    }
}
