/*
 * Paged request, via BasePageReq, with one learningRecordType value; it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class WorkListForTypeReq extends BasePageReq {
    public Integer learningRecordType;
}
