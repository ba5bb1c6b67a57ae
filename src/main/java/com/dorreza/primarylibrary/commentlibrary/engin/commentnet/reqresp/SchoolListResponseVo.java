/*
 * Response that adds a schoolList of TreeListVo nodes to BaseResponseVo. Callers can only read it,
 * through its getter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class SchoolListResponseVo extends BaseResponseVo {
    private List<TreeListVo> schoolList;

    public List<TreeListVo> getSchoolList() {
        return schoolList;
    }
}
