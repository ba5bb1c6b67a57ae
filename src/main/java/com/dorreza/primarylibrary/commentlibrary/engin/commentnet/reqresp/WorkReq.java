/*
 * Work request fields: an id, content, a picture URL string, a book id and a share flag.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class WorkReq extends BaseReq {

    public Long id;
    public String content;
    public String pictureUrlArr;
    public Long bookId;

    /**
     * A primitive boolean, so it is false when not set; pictureUrlArr above is one String.
     */
    public boolean isShare;

}
