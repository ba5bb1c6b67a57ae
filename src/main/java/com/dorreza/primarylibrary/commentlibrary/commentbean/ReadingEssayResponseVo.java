/*
 * Adds a page of activity essays, one SignBookVo and a record count to BaseResponseVo, all set
 * independently through plain accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadingEssayResponseVo extends BaseResponseVo {
    /**
     * Stored and returned as the same list object.
     */
    private List<ActivityReadingEassyVo> activityReadingEassyVoArr;
    private SignBookVo signBookVo;
    /**
     * Boxed, so null when absent; callers that page with it must check before unboxing into an
     * int.
     */
    private Integer pageRecordNo;

    public SignBookVo getSignBookVo() {
        return signBookVo;
    }

    public void setSignBookVo(SignBookVo signBookVo) {
        this.signBookVo = signBookVo;
    }

    public List<ActivityReadingEassyVo> getActivityReadingEassyVoArr() {
        return activityReadingEassyVoArr;
    }

    public void setActivityReadingEassyVoArr(List<ActivityReadingEassyVo> activityReadingEassyVoArr) {
        this.activityReadingEassyVoArr = activityReadingEassyVoArr;
    }

    public Integer getPageRecordNo() {
        return pageRecordNo;
    }

    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }
}
