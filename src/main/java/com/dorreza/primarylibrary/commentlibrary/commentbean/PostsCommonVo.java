/*
 * Mutable holder of an id, a name, a file URL and content, each with a plain getter and setter
 * that store and return the value unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PostsCommonVo implements Serializable {
    /**
     * A boxed Long, so compare ids with equals, because == compares references.
     */
    private Long id;
    private String name;
    private String fileUrl;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
