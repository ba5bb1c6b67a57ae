/*
 * A reply envelope that adds one StudentActivateVo, read through getStudentActivateVo; status and
 * messages come from BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ActivateStudentResponseVo extends BaseResponseVo {
    private StudentActivateVo studentActivateVo;

    public StudentActivateVo getStudentActivateVo() {
        return studentActivateVo;
    }
}
