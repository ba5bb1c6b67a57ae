/*
 * Request object that adds a content type and a timestamp to the fields of BaseReq; both are boxed
 * and may stay null.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import java.io.Serializable;

public class ChildNewsVo extends BaseReq implements Serializable {
    public Integer contentType;
    public Long timestamp;
}
