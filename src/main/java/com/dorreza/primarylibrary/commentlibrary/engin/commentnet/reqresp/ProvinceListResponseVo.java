/*
 * Response that adds a provinceList of TreeListVo nodes to BaseResponseVo. Callers can only read
 * it, through its getter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ProvinceListResponseVo extends BaseResponseVo {
    private List<TreeListVo> provinceList;

    public List<TreeListVo> getProvinceList() {
        return provinceList;
    }
}
