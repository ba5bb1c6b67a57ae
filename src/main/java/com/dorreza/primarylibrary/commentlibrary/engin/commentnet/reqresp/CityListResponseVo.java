/*
 * A reply carrying cityList, a list of TreeListVo read through its getter, beside BaseResponseVo's
 * status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class CityListResponseVo extends BaseResponseVo {
    private List<TreeListVo> cityList;

    public List<TreeListVo> getCityList() {
        return cityList;
    }
}
