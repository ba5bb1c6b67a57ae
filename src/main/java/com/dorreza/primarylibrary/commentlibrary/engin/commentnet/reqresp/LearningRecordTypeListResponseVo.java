/*
 * Response that adds a list of LearningRecordTypeVo entries to BaseResponseVo. The list is read
 * only through its getter, since there is no setter, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LearningRecordTypeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class LearningRecordTypeListResponseVo extends BaseResponseVo {
    private List<LearningRecordTypeVo> learningRecordTypeVoArr;

    public List<LearningRecordTypeVo> getLearningRecordTypeVoArr() {
        return learningRecordTypeVoArr;
    }
}
