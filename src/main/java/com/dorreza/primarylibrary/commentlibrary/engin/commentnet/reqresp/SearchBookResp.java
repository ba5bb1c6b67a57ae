/*
 * Response that adds a public list of BookListVo entries to BaseResponseVo. Callers may read or
 * replace it, and it may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class SearchBookResp extends BaseResponseVo {
    public List<BookListVo> bookListVoArr;
}
