/*
 * Request body extending BaseReq that adds one ISBN string.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BookMsgVo extends BaseReq {
    public String isbn;
}
