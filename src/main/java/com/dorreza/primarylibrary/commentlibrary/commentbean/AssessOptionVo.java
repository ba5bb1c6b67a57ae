/*
 * One assessment option with an id and content text. isChoose is a public flag, false by default,
 * that code can write directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class AssessOptionVo implements Serializable {
    public boolean isChoose;
    private Long id;
    private String content;

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
