/*
 * BaseResponseVo subtype adding one ReadPlanHomeVo and a string named tempStr, both stored and
 * returned unchanged without any derivation.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class ReadPlanHomeResponseVo extends BaseResponseVo {

    private ReadPlanHomeVo readPlanHome;
    /**
     * Nothing in this class reads or interprets this value.
     */
    private String tempStr;

    public ReadPlanHomeVo getReadPlanHome() {
        return readPlanHome;
    }

    public void setReadPlanHome(ReadPlanHomeVo readPlanHome) {
        this.readPlanHome = readPlanHome;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }
}
