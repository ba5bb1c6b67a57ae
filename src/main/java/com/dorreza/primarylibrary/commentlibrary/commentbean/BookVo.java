/*
 * Full detail of one book. Simple display values, including the primitive booleans isCollect and
 * assess, are public fields that code reads and writes directly. Links, lists and ids sit behind
 * getters, and hasAddBook is the only private field that also has a setter. The lists hold
 * recommended BookListVo entries, BookLabelVo labels, StickyNoteVo notes and LinkUrlGroupVo file
 * groups.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class BookVo implements Serializable {
    public String name;
    public String author;
    public String publishing;
    public Integer difficultyIndex;
    public String coverUrl;
    /**
     * This is a primitive, so it is false when unset, unlike the boxed hasAddBook, which can be
     * null and throws on unboxing.
     */
    public boolean isCollect;
    public Integer readNo;
    public Integer commentNo;
    public boolean assess;
    public String bookNo;
    private Boolean hasAddBook;
    private String eBookUrl;
    private String gzlibUrl;
    private LinkUrlGroupVo linkUrlGroupVo;
    private List<BookListVo> recommendArr;
    private String isbn;
    private String introduction;
    private List<BookLabelVo> bookLabelVoArr;
    private List<StickyNoteVo> stickyNoteArr;
    private List<LinkUrlGroupVo> fileUrlGroup;
    private Long id;
    private Long activityBookId;
    private LinkUrlGroupVo eBookMedia;

    /**
     * name is also public, so this getter and direct field access read the same value.
     */
    public String getName() {
        return name;
    }

    public Boolean getHasAddBook() {
        return hasAddBook;
    }

    public void setHasAddBook(Boolean hasAddBook) {
        this.hasAddBook = hasAddBook;
    }

    public String geteBookUrl() {
        return eBookUrl;
    }

    public String getGzlibUrl() {
        return gzlibUrl;
    }

    public LinkUrlGroupVo getLinkUrlGroupVo() {
        return linkUrlGroupVo;
    }

    /**
     * Each list getter returns the stored list itself, so changes made through it alter this book.
     */
    public List<BookListVo> getRecommendArr() {
        return recommendArr;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }

    public List<StickyNoteVo> getStickyNoteArr() {
        return stickyNoteArr;
    }

    public List<LinkUrlGroupVo> getFileUrlGroup() {
        return fileUrlGroup;
    }

    public Long getId() {
        return id;
    }

    public Long getActivityBookId() {
        return activityBookId;
    }

    public LinkUrlGroupVo geteBookMedia() {
        return eBookMedia;
    }
}
