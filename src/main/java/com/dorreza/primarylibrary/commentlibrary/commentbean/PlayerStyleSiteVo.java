/*
 * Read-only position and size held as boxed Integer values: xSize and ySize, width and high.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PlayerStyleSiteVo implements Serializable {
    private Integer xSize;
    private Integer ySize;
    private Integer width;
    private Integer high;

    /**
     * Lowercase x after get, as in getySize, so callers must use these exact spellings.
     */
    public Integer getxSize() {
        return xSize;
    }

    public Integer getySize() {
        return ySize;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHigh() {
        return high;
    }
}
