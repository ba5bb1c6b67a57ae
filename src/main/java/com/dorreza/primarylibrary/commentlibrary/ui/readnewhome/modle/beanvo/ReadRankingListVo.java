/*
 * Request body with public fields: studentId defaults to null, rankingType to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadRankingListVo extends BaseReq {

    public  Long studentId;

    public  int rankingType;
}
