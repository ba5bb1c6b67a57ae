package com.selvenor.config;

import android.content.Context;

/**
 * Description : 网络与工具包的全局配置，由 PublicParameters 在 Application 中设置
 */
public class CoffeeConfig {

    /**
     * The application context, for preferences, assets and strings.
     */
    public static Context CONTEXT;

    /**
     * The server every request's path is appended to.
     */
    public static String BaseUrl;

    /**
     * The envelope class every response is read into, with the data type as its parameter.
     */
    public static Class MClASS;
}
