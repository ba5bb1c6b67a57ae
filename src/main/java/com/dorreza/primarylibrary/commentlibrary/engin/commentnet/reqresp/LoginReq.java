/*
 * Login request fields added to BaseReq: account, password, a login type, a type and a
 * realPassword string.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class LoginReq extends BaseReq {
    public String account;

    public String password;

    /**
     * A primitive int, so it reads 0 when never set; type below is an Integer and stays null
     * instead.
     */
    public int loginType;

    public Integer type;

    public String realPassword;
}
