/*
 * Request that extends BaseReq with one public task record id.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadTaskListReq  extends BaseReq {
    public Long taskRecordId;
}
