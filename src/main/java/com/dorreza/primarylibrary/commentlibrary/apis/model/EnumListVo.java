/*
 * Response holding a list of EnumVo name and number pairs beside BaseResponseVo's fields.
 * getEnumVos returns the list itself, or null when none was set.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class EnumListVo extends BaseResponseVo implements Serializable {
    private List<EnumVo> enumVos;

    public List<EnumVo> getEnumVos() {
        return enumVos;
    }
}
