/*
 * A reply carrying postsVoArr, a public ArrayList of PostsVo, with BaseResponseVo's status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.ArrayList;

public class LabelPostsListResponseVo extends BaseResponseVo {
    public ArrayList<PostsVo> postsVoArr;
}
