/*
 * A BaseResponseVo reply with one extra field, the Integer msgNo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

public class NewMsgNoResponseVo extends BaseResponseVo {
    public Integer msgNo;
}
