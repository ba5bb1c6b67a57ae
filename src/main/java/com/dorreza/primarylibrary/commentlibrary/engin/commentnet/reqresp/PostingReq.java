/*
 * Post request fields added to BaseReq: topic, title, content, picture and id strings, content and
 * file types, media duration, read work ids, visibility and thumbnail.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class PostingReq extends BaseReq {

    public Long topicId;

    public String title;

    public String content;

    /**
     * Both postsPicVoArr and idLists are single Strings, so any list has to be encoded into one
     * string by the caller.
     */
    public String postsPicVoArr;

    public String idLists;

    /**
     * The int fields default to 0 when unset, while the Long id fields default to null.
     */
    public int contentType;

    public Long readWorkId;

    public int fileType;

    public int mediaDuration;

    public Long readWorkRecordId;

    public int visibleRangeType;

    public String thumbnailUrl;
}
