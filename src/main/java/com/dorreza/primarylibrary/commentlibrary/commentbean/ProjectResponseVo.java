/*
 * Response type extending BaseResponseVo with one ProjectVo, returned as held or null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class ProjectResponseVo extends BaseResponseVo implements Serializable {
    private ProjectVo projectVo;

    public ProjectVo getProjectVo() {
        return projectVo;
    }
}
