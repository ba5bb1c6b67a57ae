/*
 * Serializable holder for one book entry. It is filled through a seven-argument constructor and
 * then read or changed through plain getters and setters. Because it implements Serializable,
 * every field type must stay serializable too.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class PrivateBookBean implements Serializable {

    private Long id;
    private String name;
    private String readlev;
    private String fileUrl;
    private String typeName;
    private String shuibiStr;
    /**
     * The only primitive field, so unlike the boxed id it can never be null.
     */
    private int isdakaorimage;

    /**
     * Argument order matters: readlev comes third, before fileUrl, and shuibiStr and isdakaorimage
     * come last; since five arguments are String, swapping two of them still compiles.
     */
    public PrivateBookBean(Long id, String name, String readlev, String fileUrl, String typeName,String shuibiStr,int isdakaorimage) {
        this.id = id;
        this.name = name;
        this.readlev = readlev;
        this.fileUrl = fileUrl;
        this.typeName = typeName;
        this.shuibiStr = shuibiStr;
        this.isdakaorimage = isdakaorimage;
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

    public String getReadlev() {
        return readlev;
    }

    public void setReadlev(String readlev) {
        this.readlev = readlev;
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
}
