/*
 * Request whose activationCode, name, relationType, sexType and headPicture go out as form fields
 * beside id and token.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ActivateStudentReq extends BaseReq {
    public String activationCode;
    public String name;
    public Integer relationType;
    public Integer sexType;
    public String headPicture;
}
