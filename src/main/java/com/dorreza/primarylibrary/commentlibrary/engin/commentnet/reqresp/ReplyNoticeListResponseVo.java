/*
 * Response that adds a list of ReplyNoticeVo entries to BaseResponseVo. Callers can only read it,
 * through getReplyNoticeVoArr, and it may be null before use.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReplyNoticeListResponseVo extends BaseResponseVo {

    private List<ReplyNoticeVo> replyNoticeVoArr;

    public List<ReplyNoticeVo> getReplyNoticeVoArr() {
        return replyNoticeVoArr;
    }
}
