/*
 * Read-only holder of the thing a comment points at: its name, picture URL, add-book channel code
 * and id.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class CommentTargetVo implements Serializable {
    private String name;
    private String pictureUrl;
    /**
     * Boxed and possibly null, so compare codes with equals rather than ==.
     */
    private Integer addBookChannel;
    private Long id;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public Long getId() {
        return id;
    }
}
