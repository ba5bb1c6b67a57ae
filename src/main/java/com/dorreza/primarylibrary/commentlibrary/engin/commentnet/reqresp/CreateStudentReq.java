/*
 * Request fields for creating a student; every field is a nullable wrapper or String.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class CreateStudentReq extends BaseReq {

    public Long schoolId;
    public Long gradeId;
    public Long classesId;
    public String nickname;
    public Integer sexType;
    public Integer studentNo;

}
