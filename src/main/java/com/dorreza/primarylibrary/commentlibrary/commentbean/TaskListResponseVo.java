/*
 * Extends BaseResponseVo with a page number and a list of TaskVo entries; both are reference
 * types, so each reads back as null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class TaskListResponseVo extends BaseResponseVo {
    private Integer pageNo;
    private List<TaskVo> taskVoArr;

    public List<TaskVo> getTaskVoArr() {
        return taskVoArr;
    }

    public void setTaskVoArr(List<TaskVo> taskVoArr) {
        this.taskVoArr = taskVoArr;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
