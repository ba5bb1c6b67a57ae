/*
 * Serializable book summary whose fields are public and also wrapped by accessors, so direct
 * writes and setters change the same state.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class AddBookListVo implements Serializable {

    public Long id;
    public Integer addBookChannel;
    public String coverUrl;
    /**
     * Primitive boolean, so it reads false when never set, while the Long id and Integer channel
     * read null.
     */
    public boolean hasShare;
    public String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isHasShare() {
        return hasShare;
    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
