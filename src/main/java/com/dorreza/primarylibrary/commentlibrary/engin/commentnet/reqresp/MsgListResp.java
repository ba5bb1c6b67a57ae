/*
 * Response that adds a public list of MsgVo entries to BaseResponseVo. The list can be read or
 * replaced directly, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MsgListResp extends BaseResponseVo {
    public List<MsgVo> msgVoArr;
}
