/*
 * Mutable holder describing one linked file: URL, cover URL, name, size, media duration, file type
 * code and extension. Every field has a getter and a setter that store and return the value
 * unchanged, so the object can be built field by field in code.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class LinkUrlGroupVo implements Serializable {
    private String url;
    private String coverUrl;
    private String name;
    /**
     * Size is kept as a String, so parse it before comparing or adding sizes.
     */
    private String fileSize;
    /**
     * Boxed, so it may be null, and this class does not fix its unit; check for null before
     * unboxing.
     */
    private Integer mediaDuration;
    private Integer fileType;
    private String fileExtension;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
}
