/*
 * Upload request with two int fields, fileType and prefix, each 0 unless set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class UploadFileReq extends BaseReq {

    public int fileType;

    public int prefix;
}
