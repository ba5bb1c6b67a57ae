/*
 * Ranking response that carries a list of ReadRankingVo rows, a separate current ReadRankingVo and
 * a list of RankNameVo labels.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ReadRankingListBeanVo extends BaseResponseVo {
     private List<ReadRankingVo> readRankingVoArr;

     /**
      * Held as its own object, not an index into readRankingVoArr, so nothing here ties it to any
      * row of that list.
      */
     private ReadRankingVo currentRankingVo;

     private List<RankNameVo> rankNameVoArr;

    /**
     * Returns the stored list reference, null until set.
     */
    public List<ReadRankingVo> getReadRankingVoArr() {
        return readRankingVoArr;
    }

    public void setReadRankingVoArr(List<ReadRankingVo> readRankingVoArr) {
        this.readRankingVoArr = readRankingVoArr;
    }

    public ReadRankingVo getCurrentRankingVo() {
        return currentRankingVo;
    }

    public void setCurrentRankingVo(ReadRankingVo currentRankingVo) {
        this.currentRankingVo = currentRankingVo;
    }

    public List<RankNameVo> getRankNameVoArr() {
        return rankNameVoArr;
    }

    public void setRankNameVoArr(List<RankNameVo> rankNameVoArr) {
        this.rankNameVoArr = rankNameVoArr;
    }
}
