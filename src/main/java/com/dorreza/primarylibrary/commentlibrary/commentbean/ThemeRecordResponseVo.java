/*
 * Response wrapper extending BaseResponseVo that carries one ThemeRecordVo and a list of
 * AddBookListVo; both stay null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 亲子阅读 主题提交记录Response
 */

public class ThemeRecordResponseVo extends BaseResponseVo {

    /**
     * 主题提交记录
     */
    private ThemeRecordVo themeRecordVo;
    /**
     * 下一阅读阶段书单
     */
    private List<AddBookListVo> bookListVos;

    public ThemeRecordVo getThemeRecordVo() {
        return themeRecordVo;
    }

    public void setThemeRecordVo(ThemeRecordVo themeRecordVo) {
        this.themeRecordVo = themeRecordVo;
    }

    /**
     * The accessor pair is named AddBookListVos while the field is bookListVos, so code working
     * through these methods sees the property as addBookListVos.
     */
    public List<AddBookListVo> getAddBookListVos() {
        return bookListVos;
    }

    public void setAddBookListVos(List<AddBookListVo> bookListVos) {
        this.bookListVos = bookListVos;
    }
}
