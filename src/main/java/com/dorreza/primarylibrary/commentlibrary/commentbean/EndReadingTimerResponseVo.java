/*
 * Response carrying an ActivityRecordVo and a separate Long id. In the sample, the nested record
 * holds a name, column and type ids, a type name and URL, and start and end timestamps.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class EndReadingTimerResponseVo extends BaseResponseVo {


    /**
     * activityRecordVo : {"id":0,"name":"string","activityColumnId":0,"activityTypeId":0,"activityTypeName":"string","activityTypeUrl":"string","endTimestamp":0,"startTimestamp":0}
     * id : 0
     */

    private ActivityRecordVo activityRecordVo;
    private Long id;

    public ActivityRecordVo getActivityRecordVo() {
        return activityRecordVo;
    }

    public void setActivityRecordVo(ActivityRecordVo activityRecordVo) {
        this.activityRecordVo = activityRecordVo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
