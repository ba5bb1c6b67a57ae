/*
 * Login response fields: a return code, a token, a Long roster id, and school, class and student
 * names.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class LoginResponseVo extends BaseResponseVo {
    public String returnCode;

    public String token;

    /**
     * A Long wrapper, so it is null whenever no roster id was filled in.
     */
    public Long rosterId;

    public String schoolName;

    public String classesName;

    public String studentName;
}
