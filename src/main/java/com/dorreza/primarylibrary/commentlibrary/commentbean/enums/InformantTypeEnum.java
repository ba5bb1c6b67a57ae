package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Reasons a post can be reported for; RCReportActivity lists them in this order.
 */
public enum InformantTypeEnum implements BaseEnum {
    ADVERT(1, "垃圾广告"),
    PORN(2, "色情低俗"),
    ATTACK(3, "人身攻击"),
    FALSE_INFO(4, "虚假信息"),
    OTHER(5, "其他");

    private Integer no;
    private String name;

    InformantTypeEnum(Integer no, String name) {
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
