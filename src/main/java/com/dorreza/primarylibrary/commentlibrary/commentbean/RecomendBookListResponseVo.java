/*
 * Extends BaseResponseVo with a list of RecomendBookListVo entries and a prompt string. The getter
 * hands back the same List the setter stored, so edits made by callers change this object's
 * contents.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class RecomendBookListResponseVo extends BaseResponseVo {

    private List<RecomendBookListVo> recomendBookArr;
    private String prompt;

    public List<RecomendBookListVo> getRecomendBookArr() {
        return recomendBookArr;
    }

    public void setRecomendBookArr(List<RecomendBookListVo> recomendBookArr) {
        this.recomendBookArr = recomendBookArr;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
