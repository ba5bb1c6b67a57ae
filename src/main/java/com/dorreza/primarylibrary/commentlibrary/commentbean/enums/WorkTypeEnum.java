/*
 * Distinguishes two work kinds, THEME with code 1 and TRAINING with code 2, each with a label, and
 * indexes them in static maps by code and by label.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum WorkTypeEnum implements BaseEnum{

    THEME(1,"主题阅读"),

    TRAINING(2,"阅读训练");

    ;

    /**
     * Because static fields initialize after the enum constants, values() here returns both
     * constants; a code such as 3 finds nothing and get returns null.
     */
    private static final Map<Integer, WorkTypeEnum> noMap = new HashMap<Integer, WorkTypeEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (WorkTypeEnum wte : WorkTypeEnum.values()) {
                put(wte.getNo(), wte);
            }
        }

    };
    private static final Map<String, WorkTypeEnum> nameMap = new HashMap<String, WorkTypeEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (WorkTypeEnum wte : WorkTypeEnum.values()) {
                put(wte.getName(), wte);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, WorkTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, WorkTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Stores the code and label passed by each constant declaration.
     */
    WorkTypeEnum(Integer no, String name) {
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
