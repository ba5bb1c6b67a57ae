/*
 * Sign activity request fields: record and book ids, start and end numbers, average duration,
 * content, media string, start and end timestamps and dates, and sign counts.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class SignActivityReqVo extends BaseReq {

    public Long activityRecordId;

    /**
     * The Integer and Long fields stay null when unset. This class does not check that startNo is
     * at most endNo, or that the start time comes before the end time.
     */
    public Integer startNo;

    public Integer endNo;

    public Integer avgDuration;

    public String content;

    public String mediaVos;

    public Long startTimeStamp;

    public Long endTimeStamp;

    public Long activityBookId;

    public Integer signNo;

    public Integer signStartNo;

    public String startDate;

    public String endDate;

}
