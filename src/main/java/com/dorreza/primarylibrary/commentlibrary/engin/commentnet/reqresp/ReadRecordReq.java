/*
 * Read record request fields: a media data string, a read work id, a score and the checked
 * content.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ReadRecordReq extends BaseReq {

    public String mediaData;
    public Integer readWorkId;
    /**
     * readScore is held as a String, not a number.
     */
    public String readScore;
    public String checkContent;

}
