/*
 * Serializable, read-only footprint entry for one reading record, with its book, timing, counts,
 * text and media links. Every field is boxed or a reference with no setter, so each getter may
 * return null, and numeric values need a null check before unboxing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo;

import java.io.Serializable;
import java.util.List;

public class MyFootPrintDetailVo implements Serializable {
    private Integer essayStatus;
    private Long activityBookId;
    private Long signRecordId;
    private Long timestamp;
    private Integer type;
    private String createTime;
    private Integer duration;
    private Integer wordCount;
    private String bookName;
    private String url;
    private String signinContent;
    private String content;
    private Integer mediaDuration;
    private Integer fileType;
    private List<String> pictureUrlArr;
    private String thumbnailUrl;

    public Integer getEssayStatus() {
        return essayStatus;
    }

    public Long getActivityBookId() {
        return activityBookId;
    }

    public Long getSignRecordId() {
        return signRecordId;
    }

    /**
     * Long, not long, so a missing timestamp reads as null rather than 0.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getWordCount() {
        return wordCount;
    }

    public String getBookName() {
        return bookName;
    }

    public String getUrl() {
        return url;
    }

    public String getSigninContent() {
        return signinContent;
    }

    public String getContent() {
        return content;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public Integer getFileType() {
        return fileType;
    }

    /**
     * Returns the held list itself, not a copy, so edits by a caller change this object.
     */
    public List<String> getPictureUrlArr() {
        return pictureUrlArr;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
