/*
 * A reply that adds one string, token, read through getToken.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class BindUserPassWordResponseVo extends BaseResponseVo {
    private String token;

    public String getToken() {
        return token;
    }
}
