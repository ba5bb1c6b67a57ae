package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's download folder and plain file steps.
 */
public class FileUtil {

    /**
     * Folder of the downloaded files, created on first use.
     */
    public static String getFileDirPath() {
        File dir = new File(FFApplication.instance.getSaveFileDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Where the file of a URL is downloaded: its last path segment in the download folder.
     */
    public static String getFilePath(String url) {
        return getFilePathByName(url.substring(url.lastIndexOf('/') + 1));
    }

    public static String getFilePathByName(String fileName) {
        return new File(getFileDirPath(), fileName).getAbsolutePath();
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && !filePath.isEmpty() && new File(filePath).exists();
    }

    /**
     * Creates the folder and an empty file in it when missing; returns the file.
     */
    public static File createFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Deletes the file; true when it is gone.
     */
    public static boolean delFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || file.delete();
    }

    /**
     * The text of a file, lines joined without breaks.
     */
    public static String readFile(String filePath) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        return sb.toString().trim();
    }
}
