/*
 * Request that adds phoneNo and checkCode to the id and token form fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ConfirmChangeReq extends BaseReq {
    public String phoneNo;
    public String checkCode;
}
