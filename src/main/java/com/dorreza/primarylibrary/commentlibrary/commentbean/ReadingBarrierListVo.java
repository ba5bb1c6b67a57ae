/*
 * Read-only holder of one reading barrier: a barrier type code, an id and a link URL, each
 * possibly null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ReadingBarrierListVo implements Serializable {
    private Integer barrierType;
    private Long id;
    private String linkUrl;

    public Integer getBarrierType() {
        return barrierType;
    }

    public Long getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
