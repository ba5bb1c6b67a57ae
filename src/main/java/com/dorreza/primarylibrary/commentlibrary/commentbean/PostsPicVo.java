/*
 * One picture of a post, holding its file URL and the label sites placed on it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostsPicVo implements Serializable {
    private String fileUrl;
    /**
     * Starts as an empty list, not null. The getter returns this live list, so callers add sites
     * to it directly.
     */
    private List<PostsPicSiteVo> postsPicSiteVoArr = new ArrayList<>();

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<PostsPicSiteVo> getPostsPicSiteVoArr() {
        return postsPicSiteVoArr;
    }
}
