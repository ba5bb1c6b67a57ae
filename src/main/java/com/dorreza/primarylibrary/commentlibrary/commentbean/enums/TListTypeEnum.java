/*
 * Assigns codes 1 through 5 and a label to five list kinds, and indexes them by code and by label
 * in static maps built at class initialization.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum TListTypeEnum implements BaseEnum {

    ADVERT_LIST(1,"广告"),

    TRAINING_LIST(2,"班级阅读基础能力训练"),

    THEME_LIST(3,"班级主题阅读活动"),

    PLAN_LIST(4,"阅读计划"),

    STUDENT_READING_REPORT(5,"班级学生阅读报告"),

    ;

    private static final Map<Integer, TListTypeEnum> noMap = new HashMap<Integer, TListTypeEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (TListTypeEnum lte : TListTypeEnum.values()) {
                put(lte.getNo(), lte);
            }
        }

    };
    /**
     * Keys are the labels, so two constants with equal labels would leave only the later one in
     * this map; the five labels shown all differ.
     */
    private static final Map<String, TListTypeEnum> nameMap = new HashMap<String, TListTypeEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (TListTypeEnum lte : TListTypeEnum.values()) {
                put(lte.getName(), lte);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, TListTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, TListTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Enum constructors run before the static maps are built, so each constant's no and name are
     * set before the maps read them.
     */
    TListTypeEnum(Integer no, String name) {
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
