/*
 * A reply holding one BookVo and one CommentVo, each read through its own getter; the status and
 * message fields come from BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class BookResponseVo extends BaseResponseVo {
    private BookVo bookVo;
    private CommentVo commentVo;

    public BookVo getBookVo() {
        return bookVo;
    }

    public CommentVo getCommentVo() {
        return commentVo;
    }
}
