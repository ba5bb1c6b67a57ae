/*
 * Implements Serializable so it can be put into an Intent extra. All four floats default to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import java.io.Serializable;

/**
 * 描述:
 * 被点开的缩略图在屏幕上的位置和大小，图片浏览页从这里放大进入
 */
public class ImageBDInfo implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
}
