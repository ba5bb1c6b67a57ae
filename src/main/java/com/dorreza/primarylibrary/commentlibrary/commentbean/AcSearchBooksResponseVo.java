/*
 * Response holding a list of ActivityBookListVo entries beside BaseResponseVo's fields. The list
 * is exposed through a getter only, which returns the stored list or null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class AcSearchBooksResponseVo extends BaseResponseVo implements Serializable {
    private List<ActivityBookListVo> studentBookVoArr;

    public List<ActivityBookListVo> getStudentBookVoArr() {
        return studentBookVoArr;
    }
}
