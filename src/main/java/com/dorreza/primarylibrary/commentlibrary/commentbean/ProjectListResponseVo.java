/*
 * Response type extending BaseResponseVo that adds a list of ProjectListVo summaries; the list may
 * be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class ProjectListResponseVo extends BaseResponseVo implements Serializable {
    private List<ProjectListVo> projectListVoArr;

    public List<ProjectListVo> getProjectListVoArr() {
        return projectListVoArr;
    }
}
