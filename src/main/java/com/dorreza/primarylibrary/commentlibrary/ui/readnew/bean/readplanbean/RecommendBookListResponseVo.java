/*
 * BaseResponseVo subtype holding one RecommendBookListVo list, the element type ReadPlanHomeVo
 * also keeps; the list is stored by reference and may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class RecommendBookListResponseVo extends BaseResponseVo {

    private List<RecommendBookListVo> recommendBookListArr;

    public List<RecommendBookListVo> getRecommendBookListArr() {
        return recommendBookListArr;
    }

    public void setRecommendBookListArr(List<RecommendBookListVo> recommendBookListArr) {
        this.recommendBookListArr = recommendBookListArr;
    }
}
