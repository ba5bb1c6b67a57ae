/*
 * A reply carrying gradeList, a list of TreeListVo read through getGradeList, beside
 * BaseResponseVo's status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class GradeListResponseVo extends BaseResponseVo {
    private List<TreeListVo> gradeList;

    public List<TreeListVo> getGradeList() {
        return gradeList;
    }
}
