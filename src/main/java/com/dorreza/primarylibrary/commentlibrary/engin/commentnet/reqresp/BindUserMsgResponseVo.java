/*
 * A reply that adds one Long, accountId, read through getAccountId.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class BindUserMsgResponseVo extends BaseResponseVo {
    private Long accountId;

    public Long getAccountId() {
        return accountId;
    }
}
