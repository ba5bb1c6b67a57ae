/*
 * Holds a file's path, name, size, duration and icon id, all set once in the constructor and read
 * through getters. Being Serializable, it can be put in an Intent extra. Only iconId is public, so
 * it alone can also be changed directly.
 */
package com.dorreza.primarylibrary.commentlibrary.util.bean;

import java.io.Serializable;

public class FileBean implements Serializable {
    public int iconId;
    private String path;
    private String name;
    private long size;
    private long duration;

    public FileBean(String path, String name, long size, long duration, int iconId) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
