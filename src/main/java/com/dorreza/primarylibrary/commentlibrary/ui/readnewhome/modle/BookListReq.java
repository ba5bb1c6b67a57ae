/*
 * Request body extending BaseReq with two nullable ids: id and bltsId.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BookListReq extends BaseReq {

    public Long id;
    public Long bltsId;

}
