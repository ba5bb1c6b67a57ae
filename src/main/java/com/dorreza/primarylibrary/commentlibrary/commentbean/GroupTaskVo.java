/*
 * Read-only holder of one group task: its name, content and id, a submit count, submit and task
 * status codes, and a list of linked files.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class GroupTaskVo implements Serializable {
    private String name;
    private Integer submitNo;
    private Integer submitStatus;
    private Integer taskStatus;
    private String content;
    private Long id;
    /**
     * May be null rather than empty, so check it before iterating; the getter returns this held
     * list itself.
     */
    private List<LinkUrlVo> linkUrlGroup;

    public String getName() {
        return name;
    }

    public Integer getSubmitNo() {
        return submitNo;
    }

    public Integer getSubmitStatus() {
        return submitStatus;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public List<LinkUrlVo> getLinkUrlGroup() {
        return linkUrlGroup;
    }
}
