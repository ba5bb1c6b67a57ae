/*
 * Response payload that adds a PhaseInfoVo and a progress bar image address to BaseResponseVo.
 * Both start null and change only through their setters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class PhaseInfoResponseVo extends BaseResponseVo {

    private PhaseInfoVo phaseInfoVo;
    private String progressBarUrl;


    public PhaseInfoVo getPhaseInfoVo() {
        return phaseInfoVo;
    }

    public void setPhaseInfoVo(PhaseInfoVo phaseInfoVo) {
        this.phaseInfoVo = phaseInfoVo;
    }

    public String getProgressBarUrl() {
        return progressBarUrl;
    }

    public void setProgressBarUrl(String progressBarUrl) {
        this.progressBarUrl = progressBarUrl;
    }
}
