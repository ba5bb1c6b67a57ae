/*
 * Reading essay commit request fields: sign record and read work ids, content, thumbnail, file
 * type, media duration, notes type, a share flag and picture URLs.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadingEssayCommitReq extends BaseReq {

    public Long signRecordId;

    public Long readWorkId;

    public String content;

    public String thumbnailUrl;

    public int fileType;

    public int mediaDuration;

    public int readNotesType;

    /**
     * A primitive boolean that is false when unset. pictureUrlArr below is one String, not a list.
     */
    public boolean isShare;

    public String pictureUrlArr;
}
