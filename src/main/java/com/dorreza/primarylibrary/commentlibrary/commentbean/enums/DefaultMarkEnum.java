package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether a child (or book) is the account's default one.
 */
public enum DefaultMarkEnum implements BaseEnum {
    DEFULT(1, "默认"),
    NOT_DEFULT(2, "非默认");

    private Integer no;
    private String name;

    DefaultMarkEnum(Integer no, String name) {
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
