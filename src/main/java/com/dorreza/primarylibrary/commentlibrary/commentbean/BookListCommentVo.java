/*
 * A comment on a book list, holding an AccountVo, an id, the content text and a Long timestamp,
 * all exposed read-only and possibly null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BookListCommentVo implements Serializable {
    private AccountVo accountVo;
    private Long id;
    private String content;
    private Long timestamp;

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
