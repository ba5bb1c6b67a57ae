/*
 * Request body extending BaseReq with a Long student id and an Integer type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class JfenVo extends BaseReq {
    public Long studentId;
    public Integer type;
}
