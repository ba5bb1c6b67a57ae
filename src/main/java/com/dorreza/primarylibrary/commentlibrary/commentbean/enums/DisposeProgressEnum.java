package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Progress of a task or course: running, ended, expired. TaskCommitActivity lets a work be
 * submitted while the progress is below HAS_EXPIRED.
 */
public enum DisposeProgressEnum implements BaseEnum {
    PROCESSING(1, "进行中"),
    HAS_ENDED(2, "已结束"),
    HAS_EXPIRED(3, "已过期");

    private Integer no;
    private String name;

    DisposeProgressEnum(Integer no, String name) {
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
