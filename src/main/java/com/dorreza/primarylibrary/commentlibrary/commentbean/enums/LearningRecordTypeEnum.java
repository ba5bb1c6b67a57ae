/*
 * Types learning records by activity, with codes 1 to 4, and builds static code and label lookup
 * maps from values() at enum initialisation.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum LearningRecordTypeEnum implements BaseEnum {
    /**
     * THEME_SUBJECT carries code 1 here, while ContentTypeEnum has a constant of the same name
     * with code 60. A code must therefore be resolved through the enum it belongs to.
     */
    THEME_SUBJECT(1,"同课研读"),
    PROJECT(2,"项目式学习"),
    THEME(3,"主题阅读"),
    TRAINING(4,"阅读训练")
    ;

    /**
     * Keyed by Integer code; a missing code such as 5 returns null.
     */
    private static final Map<Integer, LearningRecordTypeEnum> noMap = new HashMap<Integer, LearningRecordTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (LearningRecordTypeEnum lrte : LearningRecordTypeEnum.values()) {
                put(lrte.getNo(), lrte);
            }
        }
    };

    private static final Map<String, LearningRecordTypeEnum> nameMap = new HashMap<String, LearningRecordTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (LearningRecordTypeEnum lrte : LearningRecordTypeEnum.values()) {
                put(lrte.getName(), lrte);
            }
        }
    };

    public static Map<Integer, LearningRecordTypeEnum> getNoMap() {
        return noMap;
    }

    /**
     * Returns the shared label map.
     */
    public static Map<String, LearningRecordTypeEnum> getNameMap() {
        return nameMap;
    }

    LearningRecordTypeEnum(Integer no, String name){
        this.no=no;
        this.name = name;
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
