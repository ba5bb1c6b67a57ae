/*
 * Task submission fields: content, thumbnail, file type, file URL string, media duration and a new
 * flag.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class SubmitTaskReq extends BaseReq {

    public String content;
    public String thumbnailUrl;
    /**
     * An Integer that may be null, while mediaDuration and isNew are primitives that default to 0
     * and false.
     */
    public Integer fileType;
    public String fileUrlArr;
    public int mediaDuration;
    public boolean isNew;
}
