/*
 * Read-only detail of one project: link URL, name, content, and lists of ActivityListVo and
 * BookListVo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class ProjectVo implements Serializable {
    private String linkUrl;
    private String name;
    private String content;
    /**
     * Both lists may be null. The getters return the held lists, so changes made through them show
     * in this object.
     */
    private List<ActivityListVo> activityListVoArr;
    private List<BookListVo> bookListVoArr;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<ActivityListVo> getActivityListVoArr() {
        return activityListVoArr;
    }

    public List<BookListVo> getBookListVoArr() {
        return bookListVoArr;
    }
}
