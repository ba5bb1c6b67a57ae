/*
 * Maps each kind to a server code and label through BaseEnum. BOOK is the only constant, with code
 * 1.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Kinds of content a comment is written on.
 */
public enum CommentTypeEnum implements BaseEnum {
    BOOK(1, "书评");

    /**
     * Set once in the constructor; getNo and getName return these values unchanged.
     */
    private Integer no;
    private String name;

    CommentTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
