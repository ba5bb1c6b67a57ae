/*
 * A reply carrying bookLabelSortVoArr, a public list of BookLabelSortVo, beside BaseResponseVo's
 * status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class GetTagResp extends BaseResponseVo {
    public List<BookLabelSortVo> bookLabelSortVoArr;
}
