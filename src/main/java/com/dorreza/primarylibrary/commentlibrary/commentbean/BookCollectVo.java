/*
 * A collected book entry with an id, a name, a cover URL, an introduction, a difficulty index, a
 * commentNo value, and both a Long timestamp and a time string. Only getters exist, and every
 * field is a reference type, so each may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BookCollectVo implements Serializable {
    private Long timestamp;
    private String name;
    private String coverUrl;
    private Long id;
    private Integer difficultyIndex;
    private String introduction;
    private String time;
    private Integer commentNo;

    public Long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Long getId() {
        return id;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTime() {
        return time;
    }

    public Integer getCommentNo() {
        return commentNo;
    }
}
