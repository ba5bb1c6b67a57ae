/*
 * Response wrapper holding a list of BookRankListVo, each pairing a GenericListVo type with its
 * BookRankVo entries. The list is null until it is set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BookRankListArr extends BaseResponseVo{

    private List<BookRankListVo>  bookRankListVos;


    public List<BookRankListVo> getBookRankListVos() {
        return bookRankListVos;
    }

    public void setBookRankListVos(List<BookRankListVo> bookRankListVos) {
        this.bookRankListVos = bookRankListVos;
    }
}
