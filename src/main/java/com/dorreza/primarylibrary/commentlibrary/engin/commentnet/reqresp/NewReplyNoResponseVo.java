/*
 * Response that adds one replyNo count to BaseResponseVo, exposed only through a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class NewReplyNoResponseVo extends BaseResponseVo {
    private Integer replyNo;

    /**
     * Returns a boxed Integer that may be null, so unboxing it straight into an int can throw.
     */
    public Integer getReplyNo() {
        return replyNo;
    }
}
