/*
 * Read-only placement record holding a show status code, a width and height, an x and y position,
 * and a link URL. The axis fields are read through getxAxis and getyAxis. All values are boxed or
 * references, so each may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BackGroundSiteVo implements Serializable {
    private Integer showStatus;
    private Integer wide;
    private Integer high;
    private Integer xAxis;
    private Integer yAxis;
    private String linkUrl;

    public Integer getShowStatus() {
        return showStatus;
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

    public Integer getyAxis() {
        return yAxis;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
