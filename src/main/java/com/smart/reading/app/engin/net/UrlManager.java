/*
 * Adds app-specific endpoint paths on top of the URL constants inherited from CommonUrlManager.
 */
package com.smart.reading.app.engin.net;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;

/**
 * 各个接口地址管理
 */

public class UrlManager extends CommonUrlManager {

    public static final String URL_UNFINISH_WORK = "/app/wk/unfinishWork";  //未完成作业
}
