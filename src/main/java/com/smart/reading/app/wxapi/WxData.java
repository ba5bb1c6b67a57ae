/*
 * Holds the WeChat app id as a constant for the app's WeChat use.
 */
package com.smart.reading.app.wxapi;

public class WxData {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信AppId
}
