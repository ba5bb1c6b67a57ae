/*
 * Read-only comment entry with a nickname, a head image URL, the comment text, an Integer mark,
 * and a creation time kept as a string rather than a number. Only getters exist, and each value
 * may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import java.io.Serializable;

public class WorkCommentVo implements Serializable {
    private String nickName;
    private String content;
    private Integer mark;
    private String headUrl;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public Integer getMark() {
        return mark;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
