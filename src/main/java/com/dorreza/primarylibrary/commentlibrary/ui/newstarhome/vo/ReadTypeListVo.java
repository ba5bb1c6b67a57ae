/*
 * Request over BaseReq carrying one public, nullable type value.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadTypeListVo  extends BaseReq {
    public Integer type;
}
