package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Status codes of a reply besides success (1): 2 when the token is missing or wrong, 3 when the
 * reading shelf is full.
 */
public enum StatusCodeEnum implements BaseEnum {
    NOT_LOGIN(2, "未登录"),
    READING_BOOK_NOT_EXCEED_THREE(3, "在读图书不能超过三本");

    private Integer no;
    private String name;

    StatusCodeEnum(Integer no, String name) {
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
