package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Like state of a work or post; the same numbers go out as likeType to like (1) or unlike (2).
 */
public enum LikeStatusEnum implements BaseEnum {
    HAS_LIKE(1, "已点赞"),
    UN_LIKE(2, "未点赞");

    private Integer no;
    private String name;

    LikeStatusEnum(Integer no, String name) {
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
