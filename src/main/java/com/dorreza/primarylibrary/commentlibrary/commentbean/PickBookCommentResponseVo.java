/*
 * Response type extending BaseResponseVo that holds one BookListCommentVo, returned as held or
 * null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class PickBookCommentResponseVo extends BaseResponseVo implements Serializable {
    private BookListCommentVo bookListCommentVo;

    public BookListCommentVo getBookListCommentVo() {
        return bookListCommentVo;
    }
}
