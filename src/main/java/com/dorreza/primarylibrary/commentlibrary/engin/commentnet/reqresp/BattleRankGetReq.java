/*
 * Adds rankingType to what BasePageReq carries.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class BattleRankGetReq extends BasePageReq {
    public Integer rankingType;
}
