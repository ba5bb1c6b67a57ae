/*
 * Response adding to BaseResponseVo a BookTaskResourceVo, name, requirement and remark strings, a
 * TaskBookVo list, a PreTaskVo and a submitFileType code. Every field is only read here, so each
 * can be null. Compare submitFileType with equals rather than unboxing it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class SubjectReadTaskResponseVo extends BaseResponseVo implements Serializable {
    private BookTaskResourceVo bookTaskResourceVo;
    private String name;
    private String requirement;
    private String remark;
    private List<TaskBookVo> taskBookVoArr;
    private PreTaskVo preTaskVo;
    private Integer submitFileType;

    public BookTaskResourceVo getBookTaskResourceVo() {
        return bookTaskResourceVo;
    }

    public String getName() {
        return name;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getRemark() {
        return remark;
    }

    public List<TaskBookVo> getTaskBookVoArr() {
        return taskBookVoArr;
    }

    public PreTaskVo getPreTaskVo() {
        return preTaskVo;
    }

    public Integer getSubmitFileType() {
        return submitFileType;
    }
}
