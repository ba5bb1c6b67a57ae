/*
 * Response carrying a list of sign times as Long values and a list of DailyRecordVo daily records.
 * Both lists stay null until set, and their getters return the stored lists directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class DailyRecordListResponseVo extends BaseResponseVo {

    /**
     * signTimeArr : [0]
     * dailyRecordVoArr : [{"id":0,"recordDate":0,"thisDuration":0,"thisWords":0,"differTime":0,"differWordsNo":0,"targetWords":0,"targetTime":0,"targetStatus":0}]
     */
    private List<Long> signTimeArr;
    private List<DailyRecordVo> dailyRecordVoArr;

    public List<Long> getSignTimeArr() {
        return signTimeArr;
    }

    public void setSignTimeArr(List<Long> signTimeArr) {
        this.signTimeArr = signTimeArr;
    }

    public List<DailyRecordVo> getDailyRecordVoArr() {
        return dailyRecordVoArr;
    }

    public void setDailyRecordVoArr(List<DailyRecordVo> dailyRecordVoArr) {
        this.dailyRecordVoArr = dailyRecordVoArr;
    }
}
