/*
 * Lists creation channels, each with a code and a label, and indexes them by code and by label in
 * two static maps. The maps are built once when the enum initialises and are read back through the
 * two static getters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum  CreateChannelEnum implements BaseEnum {
    MAIN_PAGE_ADVERT_ADD(1,"首页广告位进"),
    MAIN_PAGE_CARD_ADD(2,"首页卡片位进"),
    MASK_ADD(3,"遮罩直接进"),
    SUBJECT_ADD(4,"同课研读进");

    /**
     * Built by putting every constant under its code, so get(3) returns MASK_ADD and any code
     * outside 1 to 4 returns null.
     */
    private static final Map<Integer, CreateChannelEnum> noMap = new HashMap<Integer, CreateChannelEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (CreateChannelEnum cce : CreateChannelEnum.values()) {
                put(cce.getNo(), cce);
            }
        }
    };

    private static final Map<String, CreateChannelEnum> nameMap = new HashMap<String, CreateChannelEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (CreateChannelEnum cce : CreateChannelEnum.values()) {
                put(cce.getName(), cce);
            }
        }
    };

    /**
     * Returns the map field itself, so every caller shares the one instance.
     */
    public static Map<Integer, CreateChannelEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, CreateChannelEnum> getNameMap() {
        return nameMap;
    }

    CreateChannelEnum(Integer no, String name){
        this.no=no;
        this.name=name;
    }
    private Integer no;
    private String name;
    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
