/*
 * Read-only holder of one entry: name, recommending unit, use count, file URL, default mark, id,
 * book count, type name and content.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PickBookVo implements Serializable {
    private String name;
    private String recommendUnit;
    private Integer useNo;
    private String fileUrl;
    /**
     * Boxed Integer like the counts, so unboxing a null value to int throws NullPointerException;
     * test for null before use.
     */
    private Integer defaultMark;
    private Long id;
    private Integer booksNo;
    private String typeName;
    private String content;

    public String getName() {
        return name;
    }

    public String getRecommendUnit() {
        return recommendUnit;
    }

    public Integer getUseNo() {
        return useNo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getDefaultMark() {
        return defaultMark;
    }

    public Long getId() {
        return id;
    }

    public Integer getBooksNo() {
        return booksNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }
}
