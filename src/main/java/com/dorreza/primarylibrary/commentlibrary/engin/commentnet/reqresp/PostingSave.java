/*
 * Plain holder, outside the BaseReq family, that groups a PostingReq with its topic, picture
 * paths, one file and visibility settings.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;

import java.util.ArrayList;

public class PostingSave {
    public PostingReq req;
    public PostsCommonVo topic;
    public ArrayList<String> pics;
    /**
     * A primitive, so it reads 0 when never set, unlike the boxed visibleRangeType.
     */
    public int fileType;
    public String filePath;
    public Integer visibleRangeType;
    public String idLists;
}
