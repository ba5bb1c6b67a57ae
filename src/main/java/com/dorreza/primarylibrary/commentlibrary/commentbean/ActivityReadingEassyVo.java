/*
 * Holds one reading-essay entry: sign time and year, a start and an end page, text content,
 * picture URLs and a thumbnail, a media duration, and numeric codes for status, batch, file and
 * reread type. Everything is read through getters. eassyStatus alone has a setter, so it is the
 * one value a screen can change after the object is built.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class ActivityReadingEassyVo implements Serializable {
    private String signTime;
    private Integer signStartPage;
    private Integer signEndPage;
    private Integer eassyStatus;
    private String content;
    private Integer batchType;
    private Long id;
    private Integer mediaDuration;
    private Integer fileType;
    private List<String> pictureUrlArr;
    private String thumbnailUrl;
    private Integer rereadType;
    private Integer signYear;
    private Long timestamp;

    public String getSignTime() {
        return signTime;
    }

    public Integer getSignStartPage() {
        return signStartPage;
    }

    public Integer getSignEndPage() {
        return signEndPage;
    }

    public Integer getEassyStatus() {
        return eassyStatus;
    }

    public void setEassyStatus(Integer eassyStatus) {
        this.eassyStatus = eassyStatus;
    }

    public String getContent() {
        return content;
    }

    public Integer getBatchType() {
        return batchType;
    }

    public Long getId() {
        return id;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public Integer getFileType() {
        return fileType;
    }

    /**
     * This returns the stored list itself, so edits made through it change this object.
     */
    public List<String> getPictureUrlArr() {
        return pictureUrlArr;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Integer getRereadType() {
        return rereadType;
    }

    public Integer getSignYear() {
        return signYear;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
