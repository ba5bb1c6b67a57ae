/*
 * Request body extending BaseReq that carries the new and old passwords as plain strings.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ModPassWordVo extends BaseReq {
    public String password;
    public String oldPassword;
}
