/*
 * A book in a list, with an id, name, author, publishing, cover URL and label data. Two of its
 * values, hasAddBook and activityBookId, can also be changed by a screen through setters. coverUrl
 * is both public and reachable through a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class BookListVo implements Serializable {
    public String coverUrl;
    private Long id;
    private String name;
    private Boolean hasAddBook;
    private Long activityBookId;
    private List<LabelData> labelData;
    private String author;
    private String publishing;

    public String getCoverUrl() {
        return coverUrl;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * This returns the boxed Boolean, so using it directly in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean isHasAddBook() {
        return hasAddBook;
    }

    public void setHasAddBook(Boolean hasAddBook) {
        this.hasAddBook = hasAddBook;
    }

    public Long getActivityBookId() {
        return activityBookId;
    }

    public void setActivityBookId(Long activityBookId) {
        this.activityBookId = activityBookId;
    }

    public List<LabelData> getLabelData() {
        return labelData;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishing() {
        return publishing;
    }
}
