/*
 * A plain book record with id, name, type and fileUrl, read-only through getters; unlike the reply
 * types it extends nothing, so it has no status fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class BookModel {
    private Long id;
    private String name;
    private Integer type;
    private String fileUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
