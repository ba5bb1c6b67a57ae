/*
 * Response adding a title and two TaskSubmitRecordVo lists to BaseResponseVo, one under
 * myRecordVoArr and one under otherRecordVoArr. The getters return the stored lists, and either
 * may be null, so check before iterating.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class TaskSubmitRecordListResponseVo extends BaseResponseVo implements Serializable {
    private String title;
    private List<TaskSubmitRecordVo> otherRecordVoArr;
    private List<TaskSubmitRecordVo> myRecordVoArr;

    public String getTitle() {
        return title;
    }

    public List<TaskSubmitRecordVo> getOtherRecordVoArr() {
        return otherRecordVoArr;
    }

    public List<TaskSubmitRecordVo> getMyRecordVoArr() {
        return myRecordVoArr;
    }
}
