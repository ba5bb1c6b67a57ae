/*
 * Read-only holder of one comment to display: author account, text, id, a content type code and a
 * timestamp.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class CommentShowVo implements Serializable {
    private AccountVo accountVo;
    private String content;
    private Long id;
    /**
     * A boxed Integer, so unboxing a null code to int throws NullPointerException.
     */
    private Integer contentType;
    private Long timestamp;

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public Integer getContentType() {
        return contentType;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
