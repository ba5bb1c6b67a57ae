/*
 * Serializable read-only record: an id, a title and content, a title image colour and URL, a
 * background image URL, and a count that is already text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import java.io.Serializable;

public class PickBookTjVo implements Serializable {
    private Long id;
    private String title;
    private String content;
    /**
     * The colour is kept as a string, and any parsing is left to the caller.
     */
    private String titleImgColor;
    private String titleImgUrl;
    private String bgImgUrl;
    private String countStr;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleImgColor() {
        return titleImgColor;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getCountStr() {
        return countStr;
    }
}
