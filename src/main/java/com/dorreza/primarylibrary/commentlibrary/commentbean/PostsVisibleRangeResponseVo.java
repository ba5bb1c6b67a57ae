/*
 * Response type extending BaseResponseVo with a list of PostsVisibleRangeVo, each a titled group
 * of VisibleRangeVo; the list may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;
import java.util.List;

public class PostsVisibleRangeResponseVo extends BaseResponseVo implements Serializable {
    private List<PostsVisibleRangeVo> postsVisibleRangeArr;

    public List<PostsVisibleRangeVo> getPostsVisibleRangeArr() {
        return postsVisibleRangeArr;
    }
}
