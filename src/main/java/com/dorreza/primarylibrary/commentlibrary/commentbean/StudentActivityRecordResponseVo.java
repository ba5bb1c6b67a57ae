/*
 * Extends BaseResponseVo with the id of a student activity record and a content string; as the
 * sample shows, content may arrive null, so callers should check it before using it as text.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class StudentActivityRecordResponseVo extends BaseResponseVo {


    /**
     * activityRecordId : 200
     * content : null
     */

    private Long activityRecordId;
    private String content;

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(Long activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
