/*
 * A reply carrying bookListInterestVoArr, a list of BookListInterestVo read through its getter,
 * beside the status and message fields of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BookListInterestResponseVo extends BaseResponseVo {
    private List<BookListInterestVo> bookListInterestVoArr;

    public List<BookListInterestVo> getBookListInterestVoArr() {
        return bookListInterestVoArr;
    }
}
