/*
 * Holds one task title: its id, text, a media group and a qualified flag, each with a plain getter
 * and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;

public class TaskTitles {

    private Integer taskTitleId;

    private  String content;

    private LinkUrlGroupVo contentMedia;

    /**
     * Read by isQualified() and written by setQualified(). The primitive defaults to false when
     * unset, while taskTitleId, a boxed Integer, stays null.
     */
    private boolean isQualified;

    public Integer getTaskTitleId() {
        return taskTitleId;
    }

    public void setTaskTitleId(Integer taskTitleId) {
        this.taskTitleId = taskTitleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LinkUrlGroupVo getContentMedia() {
        return contentMedia;
    }

    public void setContentMedia(LinkUrlGroupVo contentMedia) {
        this.contentMedia = contentMedia;
    }

    public boolean isQualified() {
        return isQualified;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }
}
