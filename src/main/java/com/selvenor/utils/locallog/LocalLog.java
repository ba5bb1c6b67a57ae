/*
 * Every message goes to logcat. Once init has set a config with a directory, errors and any info
 * sent with toFile are also appended to a file for the current day. init and writeFile are both
 * synchronized on the class, so a write never sees config change partway through. Old files are
 * pruned only inside init, so during one run the number of day files can grow past the limit.
 */
package com.selvenor.utils.locallog;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Description : 本地日志：写到 logcat，init 之后也按天追加到日志目录下的 yyyy-MM-dd.log，
 * 只保留最近 maxDateCount 天的文件。
 */
public class LocalLog {

    private static LocalLogConfig config;

    public static synchronized void init(LocalLogConfig logConfig) {
        config = logConfig;
        if (config != null && !TextUtils.isEmpty(config.dirPath)) {
            File dir = new File(config.dirPath);
            dir.mkdirs();
            deleteOldFiles(dir);
        }
    }

    public static void writeInfo(String tag, String msg) {
        writeInfo(tag, msg, false);
    }

    /**
     * @param toFile also append it to today's file
     */
    public static void writeInfo(String tag, String msg, boolean toFile) {
        // String.valueOf turns a null msg into "null" for logcat.
        Log.i(tag, String.valueOf(msg));
        if (toFile) {
            writeFile("I", tag, msg);
        }
    }

    /**
     * Errors always go to the file as well.
     */
    public static void writeError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        writeFile("E", tag, msg);
    }

    private static synchronized void writeFile(String level, String tag, String msg) {
        if (config == null || TextUtils.isEmpty(config.dirPath)) {
            return;
        }
        // One Date is used for both the file name and the time stamp, so each line lands in the
        // file of its own day. For example, 3.25 seconds past 2 p.m. starts a line with
        // "14:00:03.250 I/tag: ".
        Date now = new Date();
        File file = new File(config.dirPath, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        // Append mode creates the day's file when it is new. A failure to open or write, such as a
        // missing directory, is caught below and only reported to logcat, so callers never see
        // that IOException.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("LocalLog", "cannot write " + file, e);
        }
    }

    private static void deleteOldFiles(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
        if (files == null || files.length <= config.maxDateCount) {
            return;
        }
        // yyyy-MM-dd names sort by date.
        Arrays.sort(files);
        // After sorting, the oldest files come first. With 10 files and maxDateCount 7, indices 0
        // to 2 are deleted and the newest 7 stay; every .log file in the directory counts toward
        // the limit.
        for (int i = 0; i < files.length - config.maxDateCount; i++) {
            files[i].delete();
        }
    }
}
