/*
 * Holds a list of MsgVo items and a pageRecordNo value, each reached through a getter and setter,
 * on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MsgResponseVo extends BaseResponseVo {
    /**
     * An Integer rather than an int, so it may be null; a caller that unboxes it without checking
     * first gets a NullPointerException.
     */
    private Integer pageRecordNo;
    private List<MsgVo> msgVoArr;

    public Integer getPageRecordNo() {
        return pageRecordNo;
    }

    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }

    public List<MsgVo> getMsgVoArr() {
        return msgVoArr;
    }

    public void setMsgVoArr(List<MsgVo> msgVoArr) {
        this.msgVoArr = msgVoArr;
    }
}
