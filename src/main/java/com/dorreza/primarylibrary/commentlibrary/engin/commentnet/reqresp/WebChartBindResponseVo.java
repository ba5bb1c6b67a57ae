/*
 * Bind result with an Integer bindStatus and a mainAccount string, reached through getters and
 * setters, on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class WebChartBindResponseVo extends BaseResponseVo {

    /**
     * Integer, so it is null when absent. The values it may take are not defined in this class.
     */
    private Integer bindStatus;
    private String mainAccount;

    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(String mainAccount) {
        this.mainAccount = mainAccount;
    }
}
