/*
 * Response that adds one ReplyVo to BaseResponseVo. Callers can only read it, through getReplyVo,
 * and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ReplyResponseVo extends BaseResponseVo {
    private ReplyVo replyVo;

    public ReplyVo getReplyVo() {
        return replyVo;
    }
}
