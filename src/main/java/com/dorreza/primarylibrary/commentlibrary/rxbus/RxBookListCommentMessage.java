/*
 * Event payload holding two separate boolean flags, which subscribers of this type read after a
 * post.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxBookListCommentMessage {

    private boolean isCommentFlag = false;

    public boolean isDelFlag() {
        return isDelFlag;
    }

    public void setDelFlag(boolean delFlag) {
        isDelFlag = delFlag;
    }

    /**
     * Starts false, so an event posted without calling setDelFlag reads as not deleted.
     */
    private boolean isDelFlag=false;

    public boolean isCommentFlag() {
        return isCommentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        isCommentFlag = commentFlag;
    }
}
