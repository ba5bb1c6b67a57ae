/*
 * Holds one mutable map from string keys to DailyRecordVo, read and filled by callers through
 * getMonthData.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordVo;

import java.util.HashMap;
import java.util.Map;

public class MonthRecordInfo {

    private Map<String, DailyRecordVo> monthData = new HashMap<>();

    public Map<String, DailyRecordVo> getMonthData() {
        return monthData;
    }
}
