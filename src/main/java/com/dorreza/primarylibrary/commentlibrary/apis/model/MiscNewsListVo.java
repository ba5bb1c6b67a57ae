/*
 * Response wrapping a list of MiscNewsVo items beside BaseResponseVo's fields. The getter returns
 * the stored list itself, or null if none was set.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class MiscNewsListVo extends BaseResponseVo implements Serializable {
    private List<MiscNewsVo> miscNewsVos;

    public List<MiscNewsVo> getMiscNewsVos() {
        return miscNewsVos;
    }
}
