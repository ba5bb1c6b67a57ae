/*
 * A reply carrying pictureUrlArr, a public list of strings, beside BaseResponseVo's status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class HeadUploadResponseVo extends BaseResponseVo {
    public List<String> pictureUrlArr;
}
