/*
 * Serializable, read-only record of one recommended book, with its numbers, cover and BookLabelVo
 * labels. Every field is a boxed or reference type with no setter here, so any getter may return
 * null, and the Integer and Long values need a check before unboxing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import java.io.Serializable;
import java.util.List;

public class RecommendBookVo implements Serializable {
    private Long id;
    private String coverUrl;
    private String name;
    private Integer difficultyIndex;
    private Integer readNo;
    private Integer readingStatus;
    private List<BookLabelVo> bookLabelVoArr;

    public Long getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public Integer getReadNo() {
        return readNo;
    }

    public Integer getReadingStatus() {
        return readingStatus;
    }

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }
}
