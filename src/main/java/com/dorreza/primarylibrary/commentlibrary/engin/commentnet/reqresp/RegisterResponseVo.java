/*
 * Adds one token String to BaseResponseVo; it is null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class RegisterResponseVo extends BaseResponseVo {

    public String token;
}
