/*
 * Response that adds a list of ScoreVo entries to BaseResponseVo. Callers can only read it,
 * through getScoreVoArr, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ScoreVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ScoreResponseVo extends BaseResponseVo {
    private List<ScoreVo> scoreVoArr;

    public List<ScoreVo> getScoreVoArr() {
        return scoreVoArr;
    }
}
