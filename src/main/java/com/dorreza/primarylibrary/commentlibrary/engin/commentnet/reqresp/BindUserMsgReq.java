/*
 * Request that sends phoneNo and the string userInfoVo with id and token.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BindUserMsgReq extends BaseReq {
    public String phoneNo;
    public String userInfoVo;
}
