/*
 * A reply carrying bookLabelVoArr, a public list of GenericListVo, beside BaseResponseVo's status
 * fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class GetMyInterestTagResp extends BaseResponseVo {
    public List<GenericListVo> bookLabelVoArr;
}
