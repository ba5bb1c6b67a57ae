/*
 * Fetches URLs into SD-card files or strings, copies files, and reads whole files or streams into
 * byte arrays. Network streams come from FileUtils.getIS and are written out by FileUtils.IS2SD,
 * while the static helpers need no instance. Most methods report failure through a return value (a
 * status code, false or null) rather than by throwing.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileDownloader {
    /**
     * Created once in the constructor and used by both instance methods for existence checks and
     * stream I/O.
     */
    private FileUtils fileUtil = null;

    public FileDownloader() {
        fileUtil = new FileUtils();
    }

    /**
     * Returns 0 when the file is newly written with content, 1 when path/fileName already exists
     * and nothing is fetched, and 2 when writing gave no file or an empty one; for example, a URL
     * that yields a 0-byte file returns 2.
     */
    public int downloadFile(String path, String fileName, String url) {
        int flag = 0;
        boolean isExist = fileUtil.isExist(path, fileName);
        if (isExist) {
            flag = 1;
        } else {
            InputStream is = fileUtil.getIS(url);
            File resultFile = fileUtil.IS2SD(is, path, fileName);// 非常耗时的方法
            if (resultFile == null || resultFile.length() == 0) {
                flag = 2;
            }
        }
        return flag;
    }

    /**
     * Joins the response lines with no separator, so a body of "a\nb" comes back as "ab"; returns
     * null if reading throws.
     */
    public String download(String url) {
        StringBuffer sb = new StringBuffer();
        String line = null;
        InputStream is = fileUtil.getIS(url);
        BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
        try {
            while ((line = buffer.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                buffer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * Returns false when the source is missing or the destination's parent directory can't be
     * created, otherwise streams in 4 KB chunks and returns false only if the copy throws; an
     * existing destination is truncated and overwritten by FileOutputStream.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        boolean res = true;
        if (!sourceFile.exists()) {
            return false;
        }

        if (!destFile.getParentFile().isDirectory()) {
            if (!destFile.getParentFile().mkdirs()) {
                return false;
            }
        }
        BufferedInputStream bufferedIn = null;
        BufferedOutputStream bufferedOut = null;
        try {
            bufferedIn = new BufferedInputStream(new FileInputStream(sourceFile));
            bufferedOut = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buf = new byte[1024 * 4];
            int len = 0;
            while ((len = bufferedIn.read(buf, 0, buf.length)) != -1) {
                if (len > 0) {
                    bufferedOut.write(buf, 0, len);
                }
            }
            bufferedOut.flush();
        } catch (Exception e) {
            res = false;
        } finally {
            if (bufferedIn != null) {
                try {
                    bufferedIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOut != null) {
                try {
                    bufferedOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }



    /**
     * Returns null for a missing file; otherwise delegates to is2Bytes, which closes the stream it
     * is given.
     */
    public static byte[] file2Bytes(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(fileName));
            return is2Bytes(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads 1 KB at a time until read returns 0 or -1, and closes inputStream in every case, so
     * callers must not reuse it; returns null on an IOException.
     */
    public static byte[] is2Bytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int readBytes = 0;
            while ((readBytes = inputStream.read(buf, 0, buf.length)) > 0) {
                byteArrayOutputStream.write(buf, 0, readBytes);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != byteArrayOutputStream) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
