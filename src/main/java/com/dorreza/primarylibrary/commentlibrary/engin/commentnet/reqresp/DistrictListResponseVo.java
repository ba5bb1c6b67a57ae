/*
 * A reply carrying districtList, a list of TreeListVo read through getDistrictList, beside
 * BaseResponseVo's status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class DistrictListResponseVo extends BaseResponseVo {
    private List<TreeListVo> districtList;

    public List<TreeListVo> getDistrictList() {
        return districtList;
    }
}
