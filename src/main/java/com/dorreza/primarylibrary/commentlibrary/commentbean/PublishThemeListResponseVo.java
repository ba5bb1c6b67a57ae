/*
 * Response type extending BaseResponseVo with a list of PublistThemeVo; the getter returns the
 * held list, which may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class PublishThemeListResponseVo extends BaseResponseVo implements Serializable {
    private List<PublistThemeVo> publistThemeVoArr;

    public List<PublistThemeVo> getPublistThemeVoArr() {
        return publistThemeVoArr;
    }
}
