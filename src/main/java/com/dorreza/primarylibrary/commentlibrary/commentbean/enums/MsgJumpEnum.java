/*
 * Maps each target to a server code and label through BaseEnum. THEME_TASK is the only constant,
 * with code 1.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Where a class message leads when tapped.
 */
public enum MsgJumpEnum implements BaseEnum {
    THEME_TASK(1, "主题任务");

    /**
     * Set once in the constructor; getNo and getName return these values unchanged.
     */
    private Integer no;
    private String name;

    MsgJumpEnum(Integer no, String name) {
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
