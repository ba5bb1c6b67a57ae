/*
 * Response holding a tip string and a list of BookListVo entries.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BookRecommendListVos extends BaseResponseVo{

    /**
     * Both fields are public and also have accessors, so a direct write and a setter call change
     * the same value.
     */
    public String tipStr;
    public List<BookListVo> bookListVos;

    public List<BookListVo> getBookListVos() {
        return bookListVos;
    }

    public void setBookListVos(List<BookListVo> bookListVos) {
        this.bookListVos = bookListVos;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}
