/*
 * Holds one named group of ReportRlementVo elements plus a reportShowType code; ReportListVo keeps
 * a list of these in its groupArr, giving a list of groups of elements.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class ReportGroupVo {
    private String name;
    private List<ReportRlementVo> rlementArr;
    /**
     * Boxed Integer, so a group whose type was never set reads back as null.
     */
    private Integer reportShowType;

    public Integer getReportShowType() {
        return  reportShowType;
    }

    public void setReportShowType(Integer reportShowType) {
        this.reportShowType = reportShowType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ReportRlementVo> getRlementArr() {
        return rlementArr;
    }

    public void setRlementArr(List<ReportRlementVo> rlementArr) {
        this.rlementArr = rlementArr;
    }
}
