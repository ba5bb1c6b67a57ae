/*
 * Read-only titled group: a visible range type code, a title, a subtitle and the VisibleRangeVo
 * items under it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class PostsVisibleRangeVo implements Serializable {
    private Integer visibleRangeType;
    /**
     * May be null rather than empty, so check it before iterating.
     */
    private List<VisibleRangeVo> visibleRangeVoArr;
    private String title;
    private String subTitle;

    public Integer getVisibleRangeType() {
        return visibleRangeType;
    }

    public List<VisibleRangeVo> getVisibleRangeVoArr() {
        return visibleRangeVoArr;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
