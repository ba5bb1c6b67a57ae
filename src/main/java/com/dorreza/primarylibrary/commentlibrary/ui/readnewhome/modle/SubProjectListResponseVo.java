/*
 * Response body extending BaseResponseVo that carries two lists, ProjectListVo entries and
 * GenericListVo subjects. Each list has a getter and setter that pass the list reference through
 * unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class SubProjectListResponseVo  extends BaseResponseVo {


    /**
     * Either list may be null when absent, so callers need to check before iterating.
     */
    private List<ProjectListVo> projectListVoArr;
    private List<GenericListVo> subjectListArr;

    public List<ProjectListVo> getProjectListVoArr() {
        return projectListVoArr;
    }

    public void setProjectListVoArr(List<ProjectListVo> projectListVoArr) {
        this.projectListVoArr = projectListVoArr;
    }

    public List<GenericListVo> getSubjectListArr() {
        return subjectListArr;
    }

    public void setSubjectListArr(List<GenericListVo> subjectListArr) {
        this.subjectListArr = subjectListArr;
    }
}
