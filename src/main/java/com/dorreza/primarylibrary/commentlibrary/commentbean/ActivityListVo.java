/*
 * Read-only list entry with a task number, a name, a submit status code and an id. All four are
 * boxed, so any may be null, and unboxing a null one throws.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ActivityListVo implements Serializable {
    private Integer taskNo;
    private String name;
    private Integer submitStatus;
    private Long id;

    public Integer getTaskNo() {
        return taskNo;
    }

    public String getName() {
        return name;
    }

    public Integer getSubmitStatus() {
        return submitStatus;
    }

    public Long getId() {
        return id;
    }
}
