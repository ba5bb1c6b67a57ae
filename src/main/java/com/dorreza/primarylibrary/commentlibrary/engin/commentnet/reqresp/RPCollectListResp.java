/*
 * Response that adds a public list of RPBookListVo entries to BaseResponseVo. Callers may read or
 * replace it, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class RPCollectListResp extends BaseResponseVo {
    public List<RPBookListVo> bookCollectVoArr;
}
