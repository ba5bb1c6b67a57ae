/*
 * Enumerates list kinds with codes 1 to 8 and labels. Two static maps, code to constant and label
 * to constant, are built once when the enum loads and returned by the static getters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum ListTypeEnum implements BaseEnum {
    ADVERT_LIST(1,"广告"),
    TRAINING_LIST(2,"班级阅读基础能力训练"),
    THEME_LIST(3,"班级主题阅读活动"),
    PLAN_LIST(4,"阅读计划"),
    STUDENT_READING_REPORT(5,"班级学生阅读报告"),
    PROJECT_LIST(6,"项目式教学"),
    READING_ACTIVITY_LIST(7,"阅读习惯培养"),
    /**
     * SUBJECT_THEME has the same label text as THEME_SUBJECT in ContentTypeEnum and
     * LearningRecordTypeEnum. Each enum keeps its own nameMap, so a label lookup returns a
     * constant of whichever enum is queried.
     */
    SUBJECT_THEME(8,"同课研读");

    /**
     * Built by putting each constant under its code, so get(8) returns SUBJECT_THEME.
     */
    private static final Map<Integer, ListTypeEnum> noMap = new HashMap<Integer, ListTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (ListTypeEnum lte : ListTypeEnum.values()) {
                put(lte.getNo(), lte);
            }
        }
    };

    private static final Map<String, ListTypeEnum> nameMap = new HashMap<String, ListTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (ListTypeEnum lte : ListTypeEnum.values()) {
                put(lte.getName(), lte);
            }
        }
    };

    public static Map<Integer, ListTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ListTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Stores the code and label that the getters return.
     */
    ListTypeEnum(Integer no, String name){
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
