/*
 * Names the ranking scopes, each with an integer code and a text label, and builds two lookup maps
 * once when the class loads: one from code and one from label to constant. The codes run 1 to 3 in
 * declaration order.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 *  排名类型
 */
public enum RankingTypeEnum implements BaseEnum{

    CLASS_TYPE(1,"班级排名"),

    GRADE_TYPE(2,"年级排名"),

    TOTAL_TYPE(3,"总排名")

    ;

    /**
     * Iterates values() in declaration order, so a call such as getNoMap().get(2) returns
     * GRADE_TYPE.
     */
    private static final Map<Integer,RankingTypeEnum> noMap = new HashMap<Integer,RankingTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (RankingTypeEnum rte :
                    RankingTypeEnum.values()) {
                put(rte.getNo(),rte);
            }
        }};

    private static final Map<String,RankingTypeEnum> nameMap = new HashMap<String,RankingTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (RankingTypeEnum rte :
                    RankingTypeEnum.values()) {
                put(rte.getName(),rte);
            }
        }};

    public static Map<Integer, RankingTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, RankingTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Assigned only by the constructor, so each constant's code stays fixed after class load.
     */
    private Integer no;
    private String name;

    RankingTypeEnum(Integer no,String name){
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
