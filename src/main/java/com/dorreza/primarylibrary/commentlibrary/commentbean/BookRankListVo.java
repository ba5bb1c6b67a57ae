/*
 * Pairs one GenericListVo, held as typeVo, with a list of BookRankVo entries. Both fields are null
 * until their setters run, and the getter returns the stored list itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class BookRankListVo {


    private GenericListVo typeVo;
    private List<BookRankVo> bookRankVos;

    public GenericListVo getTypeVo() {
        return typeVo;
    }

    public void setTypeVo(GenericListVo typeVo) {
        this.typeVo = typeVo;
    }

    public List<BookRankVo> getBookRankVos() {
        return bookRankVos;
    }

    public void setBookRankVos(List<BookRankVo> bookRankVos) {
        this.bookRankVos = bookRankVos;
    }
}
