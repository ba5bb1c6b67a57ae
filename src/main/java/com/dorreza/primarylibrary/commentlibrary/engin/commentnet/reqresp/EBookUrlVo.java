/*
 * A reply whose payload is the single string data, exposed through getData.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class EBookUrlVo extends BaseResponseVo {
    private String data;

    public String getData() {
        return data;
    }
}
