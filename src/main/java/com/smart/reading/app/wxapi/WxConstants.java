package com.smart.reading.app.wxapi;

/**
 * 常量类*/
public class WxConstants {

    // AppId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // 密钥
    public static final String WX_SECRET = "YOUR_WX_SECRET";
}
