/*
 * Request body extending BaseReq that adds a single roster id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class AddStdentVo extends BaseReq{

    public Long rosterId;
}
