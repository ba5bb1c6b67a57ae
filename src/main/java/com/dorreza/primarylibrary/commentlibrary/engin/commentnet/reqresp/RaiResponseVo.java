/*
 * Response that adds one RaiVo to BaseResponseVo. Callers can only read it, through getRaiVo, and
 * it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RaiVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class RaiResponseVo extends BaseResponseVo {
    private RaiVo raiVo;

    public RaiVo getRaiVo() {
        return raiVo;
    }
}
