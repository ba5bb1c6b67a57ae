/*
 * The four grades A to D carry codes 1 to 4 in order, so code 3 is LEVEL_C. The label is the
 * letter itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Grade a teacher gives a work.
 */
public enum WorkLevelEnum implements BaseEnum {
    LEVEL_A(1, "A"),
    LEVEL_B(2, "B"),
    LEVEL_C(3, "C"),
    LEVEL_D(4, "D");

    private Integer no;
    private String name;

    WorkLevelEnum(Integer no, String name) {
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
