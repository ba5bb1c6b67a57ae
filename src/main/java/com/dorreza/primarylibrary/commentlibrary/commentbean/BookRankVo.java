/*
 * Serializable book entry holding an id, a file address and a name, which are read only through
 * getters and never set here.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class BookRankVo implements Serializable {
    private Long id;
    private String fileUrl;
    private String name;

    public Long getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }
}
