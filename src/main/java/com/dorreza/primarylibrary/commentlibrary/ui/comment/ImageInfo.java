/*
 * Serializable so a list of them can travel as an Intent extra. setUrlandType writes the same
 * value into url and souceurl.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import java.io.Serializable;

/**
 * 描述:
 * 图片浏览页的一张图：url 为显示地址（网络地址或本地路径），souceurl 为原始路径（本地选图时即文件路径），
 * type 为来源类型（0 为默认）。
 */
public class ImageInfo implements Serializable {

    public String url;
    public String souceurl;
    public int type;

    public void setUrlandType(String url, int type) {
        this.url = url;
        this.souceurl = url;
        this.type = type;
    }
}
