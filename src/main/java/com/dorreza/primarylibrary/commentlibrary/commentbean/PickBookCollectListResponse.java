/*
 * Response type extending BaseResponseVo that adds a list of PickBookVo, returned as held and
 * possibly null rather than empty.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class PickBookCollectListResponse extends BaseResponseVo implements Serializable {
    private List<PickBookVo> pickBookVoArr;

    public List<PickBookVo> getPickBookVoArr() {
        return pickBookVoArr;
    }
}
