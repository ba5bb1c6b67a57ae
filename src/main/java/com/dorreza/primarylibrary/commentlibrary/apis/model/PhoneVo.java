/*
 * Request object adding a class id and a nickname to the fields inherited from BaseReq.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import java.io.Serializable;

public class PhoneVo extends BaseReq implements Serializable {
    public Integer classesId;
    public String nickname;
}
