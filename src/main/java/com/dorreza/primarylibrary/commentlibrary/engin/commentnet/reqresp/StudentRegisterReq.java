/*
 * Request that carries a student's registration data: password, name, sex, birthday, relation,
 * height, weight and head picture. The numeric fields are boxed and may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class StudentRegisterReq extends BaseReq {
    public String password;
    public String name;
    public Integer sexType;
    public String birthday;
    public Integer relationType;
    public Integer height;
    public Integer weight;
    public String headPicture;
}
