/*
 * A reply carrying interestBookArr, a list of ThemeBookListVo read through getInterestBookArr,
 * beside BaseResponseVo's status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class InterestBookListResponseVo extends BaseResponseVo {
    private List<ThemeBookListVo> interestBookArr;

    public List<ThemeBookListVo> getInterestBookArr() {
        return interestBookArr;
    }
}
