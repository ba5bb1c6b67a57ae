/*
 * One stage entry: a barrierType code, a title picture, a jumpH5Url string, a name and an id. All
 * are only read. barrierType and id are boxed and may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class TaskStageListVo implements Serializable {
    private Integer barrierType;
    private String titlePicture;
    private String jumpH5Url;
    private String name;
    private Long id;

    public Integer getBarrierType() {
        return barrierType;
    }

    public String getTitlePicture() {
        return titlePicture;
    }

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
