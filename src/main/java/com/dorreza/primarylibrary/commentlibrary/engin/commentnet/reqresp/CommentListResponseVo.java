/*
 * A reply carrying commentVoArr, a public ArrayList of CommentVo objects, with status fields from
 * BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.ArrayList;

public class CommentListResponseVo extends BaseResponseVo {
    public ArrayList<CommentVo> commentVoArr;
}
