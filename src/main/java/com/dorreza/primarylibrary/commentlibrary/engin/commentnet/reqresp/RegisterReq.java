/*
 * Registration request fields: account, check code, a Long roster id and a password.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class RegisterReq extends BaseReq {
    public String account;

    public String checkCode;

    /**
     * Null when no roster id is given.
     */
    public Long rosterId;

    public String password;

}
