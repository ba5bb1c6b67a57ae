package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads to a folder, and the icon of a file by its type.
 */
public class FileUtils {

    /**
     * Icon of a document by its extension (Word, Excel, PDF, PowerPoint, text, or unknown).
     */
    public static int getFileIconByPath(String path) {
        String p = path == null ? "" : path.toLowerCase();
        if (p.endsWith(".doc") || p.endsWith(".docx")) {
            return R.drawable.icon_word;
        } else if (p.endsWith(".xls") || p.endsWith(".xlsx")) {
            return R.drawable.icon_excel;
        } else if (p.endsWith(".pdf")) {
            return R.drawable.icon_pdf;
        } else if (p.endsWith(".ppt") || p.endsWith(".pptx")) {
            return R.drawable.icon_ppt;
        } else if (p.endsWith(".txt")) {
            return R.drawable.icon_txtnew;
        }
        return R.drawable.icon_unknown;
    }

    public boolean isExist(String path, String fileName) {
        return new File(path, fileName).exists();
    }

    /**
     * The body of a URL, or null when it cannot be opened.
     */
    public InputStream getIS(String urlStr) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            return conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the stream to path/fileName and closes it; null on failure.
     */
    public File IS2SD(InputStream is, String path, String fileName) {
        if (is == null) {
            return null;
        }
        File file = FileUtil.createFile(path, fileName);
        try (InputStream in = is; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
