/*
 * Holds a video's id, name, paths, size, date, duration and list item type, all set in the
 * constructor and read through getters. It is Serializable, so it can go into an Intent extra. The
 * constructor takes size, date and duration as three longs in a row, so mixing them up still
 * compiles.
 */
package com.dorreza.primarylibrary.commentlibrary.util.bean;

import java.io.Serializable;

public class Video implements Serializable {
    private int itemType;
    private String path;
    private long duration;
    private int id;
    private String name;
    private String thumbPath;
    private long size;
    private long date;

    public Video(int id, String name, String path, String thumbPath, long size, long date, long duration, int itemType) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
