/*
 * One work entry. Picture URLs, like count and status, and the isRecommend and isExtend flags are
 * public so callers can update them directly. Status, level, student and class names, time,
 * content, comment, name and id are read only. The two flags are primitive booleans, so they start
 * false rather than null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class WorkVo implements Serializable {
    public Integer likeNo;
    public boolean isRecommend;
    public List<String> pictureUrlArr;
    public boolean isExtend;
    public Integer likeStatus;
    private Integer workStatus;
    private String headUrl;
    private String studentName;
    private String classesName;
    private String time;
    private String content;
    private Integer workLevel;
    private String comment;
    private String name;
    private Long id;

    public Integer getWorkStatus() {
        return workStatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public Integer getWorkLevel() {
        return workLevel;
    }

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
