/*
 * Request carrying addPlanArr as one public string on top of BaseReq.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import java.io.Serializable;

public class RereadActivityBookReq extends BaseReq implements Serializable {
    public String addPlanArr;
}
