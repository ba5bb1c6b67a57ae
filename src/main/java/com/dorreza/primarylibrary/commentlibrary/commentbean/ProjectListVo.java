/*
 * Read-only summary of one project: id, link URL, name, and counts of students, to-do tasks and
 * activities.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ProjectListVo implements Serializable {
    private Long id;
    private String linkUrl;
    private String name;
    /**
     * Counts are boxed Integer values, so handle a null count before unboxing it.
     */
    private Integer studentNo;
    private Integer todoTaskNo;
    private Integer activityNo;

    public Long getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getStudentNo() {
        return studentNo;
    }

    public Integer getTodoTaskNo() {
        return todoTaskNo;
    }

    public Integer getActivityNo() {
        return activityNo;
    }
}
