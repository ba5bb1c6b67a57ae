/*
 * Response adding an AddPlanVo list to BaseResponseVo; the getter returns the stored list itself,
 * null until filled.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class RereadActivityBooksResponseVo extends BaseResponseVo implements Serializable {
    private List<AddPlanVo> addPlanArr;

    public List<AddPlanVo> getAddPlanArr() {
        return addPlanArr;
    }
}
