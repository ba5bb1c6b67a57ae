/*
 * Advert data with a cover image URL and a page URL, each a plain private string behind a getter
 * and setter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class AdvertVo {

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    private String coverUrl;
    private String htmlUrl;
}
