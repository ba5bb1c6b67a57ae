package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;

/**
 * 主题读物列表请求数据
 */
public class ThemeReadListReq extends BasePageReq {

    /**
     * 0 普通 1禅趣 2连续性
     */
    public Integer themeType;

    //首页找tab页老师进入是否封装成 json
    public boolean isJoin;

}
