package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

/**
 * One download: its address, the file name it is saved under, its length (-1 when unknown) and
 * the bytes written so far.
 */
public class DownloadInfo {
    public String url;
    public String fileName;
    public long total;
    public long progress;
}
