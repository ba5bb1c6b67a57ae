/*
 * One home list section: a boxed listType code, a primitive isCheck flag, a remark and a list of
 * HomeListVo entries. In the sample, each entry carries a url, icon, name, isCheck, type and
 * remark.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class HomeVo {

    /**
     * listVoArr : [{"url":"string","icon":"string","name":"string","isCheck":true,"type":0,"remark":"string"}]
     * listType : 0
     * isCheck : true
     * remark : string
     */

    private Integer listType;
    /**
     * Primitive, so it reads false when never set; its accessors are isCheck and setCheck.
     */
    private boolean isCheck;
    private String remark;
    private List<HomeListVo> listVoArr;

    public Integer getListType() {
        return listType;
    }

    public void setListType(Integer listType) {
        this.listType = listType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<HomeListVo> getListVoArr() {
        return listVoArr;
    }

    public void setListVoArr(List<HomeListVo> listVoArr) {
        this.listVoArr = listVoArr;
    }
}
