/*
 * Response holding a list named bookRankVos whose entries are PickBookListVo, not BookRankVo. The
 * getter returns the stored list itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BookRankVos extends BaseResponseVo {
    private List<PickBookListVo>  bookRankVos;

    public List<PickBookListVo> getBookRankVos() {
        return bookRankVos;
    }

    public void setBookRankVos(List<PickBookListVo> bookRankVos) {
        this.bookRankVos = bookRankVos;
    }
}
