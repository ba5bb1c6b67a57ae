/*
 * Upload result holding a filePath string and a coverUrl string, both null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class UploadFileResponseVo extends BaseResponseVo {

    public String filePath;

    public String coverUrl;


}
