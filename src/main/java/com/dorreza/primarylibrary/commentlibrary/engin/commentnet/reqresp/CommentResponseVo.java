/*
 * A reply holding one CommentVo, read through getCommentVo, beside the status and message fields
 * of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class CommentResponseVo extends BaseResponseVo {
    private CommentVo commentVo;

    public CommentVo getCommentVo() {
        return commentVo;
    }
}
