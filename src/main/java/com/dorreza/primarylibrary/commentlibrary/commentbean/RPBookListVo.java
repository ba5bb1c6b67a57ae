/*
 * Holds one book entry: id, difficulty index, cover URL, name, author, introduction and add-book
 * channel code, plus two public flags.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class RPBookListVo implements Serializable {
    /**
     * These public primitive flags start false and are set directly, not through setters. Their
     * is-prefixed names belong to the fields; no getter methods exist for them.
     */
    public boolean isChoose;
    public boolean isInLib;
    private Long id;
    private Integer difficultyIndex;
    private String coverUrl;
    private String name;
    private String author;
    private String introduction;
    private Integer addBookChannel;

    public Long getId() {
        return id;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    /**
     * The only setter in the class, so addBookChannel is the one private value that can change
     * after the object is built.
     */
    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }
}
