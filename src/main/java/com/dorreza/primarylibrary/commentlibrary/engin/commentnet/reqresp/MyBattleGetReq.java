/*
 * Paged request that adds nothing to BasePageReq; only the paging fields are sent.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class MyBattleGetReq extends BasePageReq {
}
