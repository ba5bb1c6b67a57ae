/*
 * Response that adds a list of MsgSortVo entries to BaseResponseVo. Callers can only read the
 * list, through getMsgSortVoArr, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MsgSortResponseVo extends BaseResponseVo {
    private List<MsgSortVo> msgSortVoArr;

    public List<MsgSortVo> getMsgSortVoArr() {
        return msgSortVoArr;
    }
}
