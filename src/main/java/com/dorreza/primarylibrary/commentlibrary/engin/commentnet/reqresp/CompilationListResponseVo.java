/*
 * A reply carrying compilationVoArr, a list of PostsCommonVo read through getCompilationVoArr,
 * beside the status and message fields of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class CompilationListResponseVo extends BaseResponseVo {
    private List<PostsCommonVo> compilationVoArr;

    public List<PostsCommonVo> getCompilationVoArr() {
        return compilationVoArr;
    }
}
