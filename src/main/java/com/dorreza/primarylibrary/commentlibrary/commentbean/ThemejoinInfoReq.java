/*
 * Extends BaseReq with one public Integer subjectThemeId, null until the caller sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * request  这里只是添加了要传的参数
 */
public class ThemejoinInfoReq extends BaseReq {
    public Integer subjectThemeId;
}
