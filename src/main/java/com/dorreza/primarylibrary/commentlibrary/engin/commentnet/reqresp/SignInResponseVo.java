/*
 * Response that adds a signInNo and a readPageNo to BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class SignInResponseVo extends BaseResponseVo {
    /**
     * Private and boxed, so it may be null; it is read only through getSignInNo.
     */
    private Integer signInNo;
    /**
     * A public primitive, so it reads 0 when never set.
     */
    public int readPageNo;

    public Integer getSignInNo() {
        return signInNo;
    }
}
