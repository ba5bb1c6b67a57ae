/*
 * Request whose phoneNo, accountId, checkCode and userInfoVo go out as form fields with id and
 * token.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BindUserMsgConfirmReq extends BaseReq {
    public String phoneNo;
    public Long accountId;
    public String checkCode;
    public String userInfoVo;
}
