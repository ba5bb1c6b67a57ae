/*
 * Request over BaseReq with public account, password and type fields, set directly without
 * accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ValidStudentVo extends BaseReq {
    public String account;
    public String password;
    public Integer type;
}
