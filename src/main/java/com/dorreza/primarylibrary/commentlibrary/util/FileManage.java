/*
 * Singleton that copies one file to another path on a new thread for each copyToSD call, and
 * reports the outcome through one shared callback posted to the main looper. The context is taken
 * but not kept. The callback is read when the result reaches the main thread, not when the copy
 * starts, so the one set after copyToSD is the one told; with none set, the result is dropped.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file on a worker thread; the callback set after copyToSD is told on the main thread.
 */
public class FileManage {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private static FileManage instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the caller's thread writes it and the main thread reads it; every copy
     * shares it, so overlapping copies all report to whichever callback is current.
     */
    private volatile FileOperateCallback callback;

    private FileManage(Context context) {
    }

    public static synchronized FileManage getInstance(Context context) {
        if (instance == null) {
            instance = new FileManage(context.getApplicationContext());
        }
        return instance;
    }

    public FileManage copyToSD(final String fromPath, final String toPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                // try-with-resources closes both streams even when a read or write fails;
                // FileOutputStream creates the target or truncates an existing one.
                try (InputStream in = new FileInputStream(fromPath);
                     OutputStream out = new FileOutputStream(new File(toPath))) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    // String.valueOf yields the text "null" for a null message, so a failure
                    // always has a non-null error, since null marks success below.
                    error = String.valueOf(e.getMessage());
                }
                // Final copy, so the posted runnable can capture the outcome.
                final String result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileOperateCallback cb = callback;
                        if (cb == null) {
                            return;
                        }
                        if (result == null) {
                            cb.onSuccess();
                        } else {
                            cb.onFailed(result);
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }
}
