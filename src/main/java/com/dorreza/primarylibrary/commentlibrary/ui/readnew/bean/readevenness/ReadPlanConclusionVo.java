/*
 * Carries two text fields, benefit and suggest, through plain accessors; both stay null until set
 * and are neither checked nor trimmed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readevenness;

public class ReadPlanConclusionVo {

    private String benefit;

    private String suggest;

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
