/*
 * Request that adds a bindOperationStatus and a userInfoVo to BaseReq. Here userInfoVo is a
 * String, not a UserInfoVo object.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class WebChartBindReq extends BaseReq {
    public Integer bindOperationStatus;
    public String userInfoVo;
}
