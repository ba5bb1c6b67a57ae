package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PostsPicSiteVo implements Serializable {
    private Integer postLabelType;
    private String name;
    private Long id;

    public void setPostLabelType(Integer postLabelType) {
        this.postLabelType = postLabelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
