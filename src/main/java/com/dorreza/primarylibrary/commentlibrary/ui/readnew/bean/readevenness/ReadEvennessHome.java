/*
 * Wraps one ReadEvennessVo as the payload of a BaseResponseVo subtype; the nested object stays
 * null until its setter runs.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readevenness;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ReadEvennessHome extends BaseResponseVo {

    private ReadEvennessVo readEvennessVo;

    public ReadEvennessVo getReadEvennessVo() {
        return readEvennessVo;
    }

    public void setReadEvennessVo(ReadEvennessVo readEvennessVo) {
        this.readEvennessVo = readEvennessVo;
    }
}
