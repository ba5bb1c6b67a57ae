/*
 * Response wrapper extending BaseResponseVo whose payload is a single public LevelRankingVo.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class LevRankingVo extends BaseResponseVo {

    public  LevelRankingVo levelRankingVo;


}
