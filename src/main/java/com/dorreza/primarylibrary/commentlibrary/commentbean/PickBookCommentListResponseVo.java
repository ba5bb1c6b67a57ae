/*
 * Response type extending BaseResponseVo with a list of BookListCommentVo; the getter returns the
 * held list, which may be null rather than empty.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class PickBookCommentListResponseVo extends BaseResponseVo implements Serializable {
    private List<BookListCommentVo> commentVoArr;

    public List<BookListCommentVo> getCommentVoArr() {
        return commentVoArr;
    }
}
