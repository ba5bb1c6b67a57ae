/*
 * Adds a ranking list and a separate entry for the current user to BaseResponseVo. The two are set
 * independently, so nothing here ensures the current entry also appears in the list.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadRankingListResponseVo extends BaseResponseVo {
    private List<ReadRankingVo> readRankingVoArr;
    private ReadRankingVo currentRankingVo; //当前用户的排名

    public ReadRankingVo getCurrentRankingVo() {
        return currentRankingVo;
    }

    public void setCurrentRankingVo(ReadRankingVo currentRankingVo) {
        this.currentRankingVo = currentRankingVo;
    }

    public List<ReadRankingVo> getReadRankingVoArr() {
        return readRankingVoArr;
    }

    public void setReadRankingVoArr(List<ReadRankingVo> readRankingVoArr) {
        this.readRankingVoArr = readRankingVoArr;
    }
}
