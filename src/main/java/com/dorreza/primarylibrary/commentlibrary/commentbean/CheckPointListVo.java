/*
 * Read-only holder for one checkpoint: its position (xAxis, yAxis), size (wide, high), link URL,
 * status code, name and id.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class CheckPointListVo implements Serializable {
    private Integer yAxis;
    private Integer wide;
    private Integer high;
    private Integer xAxis;
    private String linkUrl;
    private Integer checkPointStatus;
    private String name;
    private Long id;

    /**
     * Spelled getyAxis with a lowercase y, like getxAxis, so callers and any name-based mapping
     * must use these exact names.
     */
    public Integer getyAxis() {
        return yAxis;
    }

    public Integer getWide() {
        return wide;
    }

    public Integer getHigh() {
        return high;
    }

    public Integer getxAxis() {
        return xAxis;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Integer getCheckPointStatus() {
        return checkPointStatus;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
