/*
 * Request sending phoneNo, checkCode, realPassword, password and userInfoVo as form fields with id
 * and token, skipping any left null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BindUserPassWordReq extends BaseReq {
    public String phoneNo;
    public String checkCode;
    public String realPassword;
    public String password;
    public String userInfoVo;
}
