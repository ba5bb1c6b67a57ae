/*
 * Wraps one NReadHomeVo in a response. The accessors getnHomeVo and setnHomeVo keep the field's
 * lowercase n.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class StarHomeVo extends BaseResponseVo {
    private NReadHomeVo nHomeVo;

    public NReadHomeVo getnHomeVo() {
        return nHomeVo;
    }

    public void setnHomeVo(NReadHomeVo nHomeVo) {
        this.nHomeVo = nHomeVo;
    }
}
