/*
 * Looks up string resources through the global CoffeeConfig.CONTEXT, which must be set first.
 */
package com.selvenor.utils;

import com.selvenor.config.CoffeeConfig;

/**
 * Description : 字符串资源
 */
public class StringUtils {

    public static String getResStr(int resId) {
        return CoffeeConfig.CONTEXT.getString(resId);
    }
}
