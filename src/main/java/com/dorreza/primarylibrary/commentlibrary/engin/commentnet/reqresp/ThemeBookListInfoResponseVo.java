/*
 * Pairs one ThemeBookListVo with a list of BookListVo entries, each reached through a getter and
 * setter, on top of BaseResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ThemeBookListInfoResponseVo extends BaseResponseVo {
    /**
     * Null until setThemeBookListVo is called; callers must check it before reading its fields.
     */
    private ThemeBookListVo themeBookListVo;

    /**
     * Stored and returned as the same reference, so edits a caller makes to the returned list also
     * change this response.
     */
    private List<BookListVo> bookVoArr;

    public ThemeBookListVo getThemeBookListVo() {
        return themeBookListVo;
    }

    public void setThemeBookListVo(ThemeBookListVo themeBookListVo) {
        this.themeBookListVo = themeBookListVo;
    }

    public List<BookListVo> getBookVoArr() {
        return bookVoArr;
    }

    public void setBookVoArr(List<BookListVo> bookVoArr) {
        this.bookVoArr = bookVoArr;
    }
}
