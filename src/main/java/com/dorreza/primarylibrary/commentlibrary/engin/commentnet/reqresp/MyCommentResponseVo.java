/*
 * Holds a list of CommentShowVo items and a pageRecordNo value, each reached through a plain
 * getter and setter, on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MyCommentResponseVo extends BaseResponseVo {

    /**
     * Null until set. getCommentShowVoArr returns this same reference, so callers must check for
     * null before iterating it.
     */
    private List<CommentShowVo> commentShowVoArr;
    /**
     * Integer wrapper, so unboxing it while it is null throws.
     */
    private Integer pageRecordNo;

    public List<CommentShowVo> getCommentShowVoArr() {
        return commentShowVoArr;
    }

    public void setCommentShowVoArr(List<CommentShowVo> commentShowVoArr) {
        this.commentShowVoArr = commentShowVoArr;
    }

    public Integer getPageRecordNo() {
        return pageRecordNo;
    }

    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }
}
