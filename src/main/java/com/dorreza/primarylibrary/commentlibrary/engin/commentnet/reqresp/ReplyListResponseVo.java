/*
 * Response that adds a list of ReplyVo entries to BaseResponseVo. Callers can only read it,
 * through getReplyVoArr, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReplyListResponseVo extends BaseResponseVo {
    private List<ReplyVo> replyVoArr;

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }
}
