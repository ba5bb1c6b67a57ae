/*
 * Request extending BaseReq with only a boxed type code, which is null by default.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 快快乐样式
 */

public class BookRandModelVo extends BaseReq {
    public Integer type;
}
