/*
 * Response body extending BaseResponseVo with four reading totals. Word count and duration are
 * strings, and note and book counts are boxed integers, each with a plain getter and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class MyFootPrintVo extends BaseResponseVo {

    /**
     * Both totals are held as String, so a caller needing numbers must parse them, and any of the
     * four values may be null.
     */
    private String totalWordCount;
    private String totalDuration;
    private Integer readNotesCount;
    private Integer readBookCount;

    public String getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(String totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getReadNotesCount() {
        return readNotesCount;
    }

    public void setReadNotesCount(Integer readNotesCount) {
        this.readNotesCount = readNotesCount;
    }

    public Integer getReadBookCount() {
        return readBookCount;
    }

    public void setReadBookCount(Integer readBookCount) {
        this.readBookCount = readBookCount;
    }
}
