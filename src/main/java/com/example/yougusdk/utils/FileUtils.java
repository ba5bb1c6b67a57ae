package com.example.yougusdk.utils;

import java.io.File;

import com.selvenor.config.CoffeeConfig;

/**
 * Description : sdk 的文件目录
 */
public class FileUtils {

    /** The folder of the daily log files, inside the app's own files. */
    public static String getDailyLogPath() {
        File dir = new File(CoffeeConfig.CONTEXT.getFilesDir(), "yougusdk/log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
