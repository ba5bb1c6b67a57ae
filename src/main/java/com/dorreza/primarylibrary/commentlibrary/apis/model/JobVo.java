/*
 * Request object adding one keyword string to the fields inherited from BaseReq.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import java.io.Serializable;

public class JobVo extends BaseReq implements Serializable {
    public String keyWord;
}
