/*
 * Groups four independent values: a type code, a list of ReadEquilibriaBookArr entries, a
 * ReadPlanConclusionVo and picture title strings, with nothing linking or validating them.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readevenness;

import java.util.List;

public class ReadEvennessVo {

    /**
     * Boxed Integer, so it is null rather than 0 when never set; callers that unbox it must check
     * first.
     */
    private Integer equilibriaReadType;

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter.
     */
    private List<ReadEquilibriaBookArr> readEquilibriaBookArr;

    private ReadPlanConclusionVo readPlanConclusionVo;

    private List<String> picTitleList;

    public Integer getEquilibriaReadType() {
        return equilibriaReadType;
    }

    public void setEquilibriaReadType(Integer equilibriaReadType) {
        this.equilibriaReadType = equilibriaReadType;
    }

    public List<ReadEquilibriaBookArr> getReadEquilibriaBookArr() {
        return readEquilibriaBookArr;
    }

    public void setReadEquilibriaBookArr(List<ReadEquilibriaBookArr> readEquilibriaBookArr) {
        this.readEquilibriaBookArr = readEquilibriaBookArr;
    }

    public ReadPlanConclusionVo getReadPlanConclusionVo() {
        return readPlanConclusionVo;
    }

    public void setReadPlanConclusionVo(ReadPlanConclusionVo readPlanConclusionVo) {
        this.readPlanConclusionVo = readPlanConclusionVo;
    }

    public List<String> getPicTitleList() {
        return picTitleList;
    }

    public void setPicTitleList(List<String> picTitleList) {
        this.picTitleList = picTitleList;
    }
}
