/*
 * Status codes run 1 to 4 in declaration order, so a work with code 3 is REPULSE. getName gives
 * the label to show.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * State of a pupil's work.
 */
public enum WorkStatusEnum implements BaseEnum {
    UNCOMMITTED(1, "待提交"),
    SUBMITTED(2, "已提交"),
    REPULSE(3, "被打回"),
    HAS_SHARE(4, "已分享");

    private Integer no;
    private String name;

    WorkStatusEnum(Integer no, String name) {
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
