/*
 * Response wrapper whose only added state is one NHomeVo, exposed through a plain getter and
 * setter pair.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class HomeNewPageVo extends BaseResponseVo {
   private NHomeVo nHomeVo;

    public NHomeVo getnHomeVo() {
        return nHomeVo;
    }

    public void setnHomeVo(NHomeVo nHomeVo) {
        this.nHomeVo = nHomeVo;
    }
}
