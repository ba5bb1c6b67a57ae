/*
 * Adds one public Long stageId to the fields BaseReq supplies.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * request  这里只是添加了要传的参数
 */
public class ThemeBarrierRankReq extends BaseReq {

    public Long stageId;

}
