/*
 * Response that adds one PostsVo to BaseResponseVo. Callers can only read it, through getPostsVo,
 * and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class PostingsResponseVo extends BaseResponseVo {
    private PostsVo postsVo;

    public PostsVo getPostsVo() {
        return postsVo;
    }
}
