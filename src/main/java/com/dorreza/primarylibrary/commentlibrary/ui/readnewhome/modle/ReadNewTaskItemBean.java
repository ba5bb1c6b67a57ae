/*
 * Serializable holder for one task item. It is built through a seven-argument constructor and then
 * read or updated with plain getters and setters, none of which validates anything. Implementing
 * Serializable requires every field type to stay serializable.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class ReadNewTaskItemBean implements Serializable{

    private Long id;
    private String name;
    private String fileUrl;
    private String typeName;
    private String shuibiStr;
    /**
     * Primitive int, so it cannot hold null, unlike the boxed id.
     */
    private int isdakaorimage;
    private String readTime;

    /**
     * Parameter order differs from field order: readTime comes fifth, between typeName and
     * shuibiStr, and is assigned last; since five parameters are String, a swapped argument
     * compiles without error.
     */
    public ReadNewTaskItemBean(Long id, String name, String fileUrl, String typeName, String readTime, String shuibiStr, int isdakaorimage) {
        this.id = id;
        this.name = name;
        this.fileUrl = fileUrl;
        this.typeName = typeName;
        this.shuibiStr = shuibiStr;
        this.isdakaorimage = isdakaorimage;
        this.readTime = readTime;
    }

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getShuibiStr() {
        return shuibiStr;
    }

    public void setShuibiStr(String shuibiStr) {
        this.shuibiStr = shuibiStr;
    }

    public int getIsdakaorimage() {
        return isdakaorimage;
    }

    public void setIsdakaorimage(int isdakaorimage) {
        this.isdakaorimage = isdakaorimage;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
