/*
 * Carries a page of label entries, as PostsCommonVo items, together with a page number, on top of
 * the fields that BaseResponseVo already defines.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class LabelListResponseVo extends BaseResponseVo {

    /**
     * Stays null until setLabelVoArr is called. The getter hands back this same list reference, so
     * any change a caller makes to it also changes this response.
     */
    private List<PostsCommonVo> labelVoArr;
    private Integer pageNo;

    public List<PostsCommonVo> getLabelVoArr() {
        return labelVoArr;
    }

    public void setLabelVoArr(List<PostsCommonVo> labelVoArr) {
        this.labelVoArr = labelVoArr;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
