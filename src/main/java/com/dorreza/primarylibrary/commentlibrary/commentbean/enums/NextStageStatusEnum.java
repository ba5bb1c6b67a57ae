/*
 * Ties each stage-progress state to a stored integer code and a text label, and builds two lookup
 * tables when the class loads: one from code to constant and one from label to constant. The codes
 * are 1 and 10, not ordinals, so conversions should go through getNoMap.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum NextStageStatusEnum implements BaseEnum{

    HAS_STAGE(1,"有下一关"),
    BEAT(10,"已通关")
    ;

    /**
     * Filled after the constants exist, because enum constants initialise before later static
     * fields. getNoMap().get(10) gives BEAT, while an unlisted code such as 2 gives null.
     */
    private static final Map<Integer,NextStageStatusEnum> noMap = new HashMap<Integer,NextStageStatusEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (NextStageStatusEnum nsse :
                    NextStageStatusEnum.values()) {
                put(nsse.getNo(),nsse);
            }
        }};

    private static final Map<String,NextStageStatusEnum> nameMap = new HashMap<String,NextStageStatusEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (NextStageStatusEnum nsse :
                    NextStageStatusEnum.values()) {
                put(nsse.getName(),nsse);
            }
        }};

    public static Map<Integer, NextStageStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, NextStageStatusEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    NextStageStatusEnum(Integer no,String name){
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
