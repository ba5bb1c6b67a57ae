/*
 * Read-only counterpart of LinkUrlGroupVo without mediaDuration: file type code, name, URL,
 * extension, size as text, and cover URL.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class LinkUrlVo implements Serializable {
    /**
     * A boxed code, so unboxing a missing value throws NullPointerException.
     */
    private Integer fileType;
    private String name;
    private String url;
    private String fileExtension;
    private String fileSize;
    private String coverUrl;

    public Integer getFileType() {
        return fileType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
