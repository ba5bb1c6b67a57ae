/*
 * Response payload that adds to BaseResponseVo a list of PickBookVo and one PickBookTjVo, with
 * plain accessors and no checks.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVo;

import java.util.List;

public class PickRecommendBookListResponse extends BaseResponseVo {
    private List<PickBookVo> pickBookVoArr;
    /**
     * Named sortBookListVo but holds a PickBookTjVo from the ui.newstarhome.vo package, so this
     * bean depends on that UI package.
     */
    private PickBookTjVo sortBookListVo;

    public List<PickBookVo> getPickBookVoArr() {
        return pickBookVoArr;
    }

    public void setPickBookVoArr(List<PickBookVo> pickBookVoArr) {
        this.pickBookVoArr = pickBookVoArr;
    }

    public PickBookTjVo getSortBookListVo() {
        return sortBookListVo;
    }

    public void setSortBookListVo(PickBookTjVo sortBookListVo) {
        this.sortBookListVo = sortBookListVo;
    }
}
