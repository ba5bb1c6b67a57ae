/*
 * Adds name and postLabelType to what BasePageReq carries.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class LabelListReq extends BasePageReq {
    public String name;
    public Integer postLabelType;
}
