/*
 * Carries the size and line-styling values listed under backFileVo in the checkpoint response
 * sample, plus a link URL. It is Serializable so it can be passed whole wherever Java
 * serialization is used.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * Every numeric field is a boxed Integer, so an absent value reads back as null, and unboxing it
 * into an int throws NullPointerException. No serialVersionUID is declared, so the runtime derives
 * one from the class shape, and adding or renaming fields changes it.
 */
public class BackFileVo implements Serializable{

    /**
     * wide
     */
    private Integer wide;
    /**
     * high
     */
    private Integer high;
    /**
     * lineColour
     */
    private String lineColour;
    /**
     * pointDiameter
     */
    private Integer pointDiameter;
    /**
     * realHigh
     */
    private Integer realHigh;
    /**
     * linkUrl
     */
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getWide() {
        return wide;
    }

    public void setWide(Integer wide) {
        this.wide = wide;
    }

    public Integer getHigh() {
        return high;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public String getLineColour() {
        return lineColour;
    }

    public void setLineColour(String lineColour) {
        this.lineColour = lineColour;
    }

    public Integer getPointDiameter() {
        return pointDiameter;
    }

    public void setPointDiameter(Integer pointDiameter) {
        this.pointDiameter = pointDiameter;
    }

    public Integer getRealHigh() {
        return realHigh;
    }

    public void setRealHigh(Integer realHigh) {
        this.realHigh = realHigh;
    }
}
