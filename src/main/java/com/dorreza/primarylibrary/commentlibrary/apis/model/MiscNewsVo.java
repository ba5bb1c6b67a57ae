/*
 * Read-only news item made up of a title, an organization's name and head image URL, a file URL, a
 * jump page URL, a read type code and a Long timestamp. It has only getters, so its values are set
 * by whatever builds the object. Every field is a reference type, so any of them may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import java.io.Serializable;

public class MiscNewsVo implements Serializable {
    private String jumpH5Url;
    private String title;
    private Integer readType;
    private String fileUrl;
    private String organizationHeadUrl;
    private String organizationName;
    private Long timestamp;

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public String getTitle() {
        return title;
    }

    public Integer getReadType() {
        return readType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getOrganizationHeadUrl() {
        return organizationHeadUrl;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
