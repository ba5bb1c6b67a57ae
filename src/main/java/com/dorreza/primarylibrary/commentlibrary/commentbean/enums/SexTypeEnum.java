package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Sex of an account or child: 1 male, 2 female, as the student forms send it.
 */
public enum SexTypeEnum implements BaseEnum {
    MALE(1, "男"),
    FEMALE(2, "女");

    private Integer no;
    private String name;

    SexTypeEnum(Integer no, String name) {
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
