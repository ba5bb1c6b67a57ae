/*
 * Adds one page of reading history entries and a boxed record count to BaseResponseVo, through
 * plain accessors that store and return the given objects as is.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadingHistoryResponseVo extends BaseResponseVo {
    private List<ReadingHistoryVo> readingHistoryVoArr;
    /**
     * Null when unset, so check before unboxing.
     */
    private Integer pageRecordNo;
    public List<ReadingHistoryVo> getReadingHistoryVoArr() {
        return readingHistoryVoArr;
    }

    public void setReadingHistoryVoArr(List<ReadingHistoryVo> readingHistoryVoArr) {
        this.readingHistoryVoArr = readingHistoryVoArr;
    }

    public Integer getPageRecordNo() {
        return pageRecordNo;
    }

    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }
}
