/*
 * Paged request extending BasePageReq that adds one nullable studentId.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;

public class ReadfooterPageReq extends BasePageReq {

    public Long studentId;
}
