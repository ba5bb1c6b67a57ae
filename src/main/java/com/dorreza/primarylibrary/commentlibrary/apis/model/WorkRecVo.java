/*
 * Response carrying a public list of ReadWorkVo entries beside the fields of BaseResponseVo; the
 * list is null until something assigns it.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import java.io.Serializable;
import java.util.List;

public class WorkRecVo extends BaseResponseVo implements Serializable {
    public List<ReadWorkVo> readWorkVos;
}
