/*
 * A reply carrying advertVoArr, a list of AdvertVo read through its getter, beside the status
 * fields of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class AdvertResponseVo extends BaseResponseVo {
    private List<AdvertVo> advertVoArr;

    public List<AdvertVo> getAdvertVoArr() {
        return advertVoArr;
    }
}
