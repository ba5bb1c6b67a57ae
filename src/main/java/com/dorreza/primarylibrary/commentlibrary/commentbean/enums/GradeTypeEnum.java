/*
 * Maps school grades to codes 1 through 6 plus a catch-all of -1. Static lookup maps by code and
 * by label are built from values() when the enum loads.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum GradeTypeEnum implements BaseEnum {
    GRADE_ONE(1,"一年级"),
    GRADE_TWO(2,"二年级"),
    GRADE_THREE(3,"三年级"),
    GRADE_FOUR(4,"四年级"),
    GRADE_FIVE(5,"五年级"),
    GRADE_SIX(6,"六年级"),
    /**
     * The negative code -1 is an ordinary key in noMap, so get(-1) returns DEFULT_GRADE. An
     * unlisted code such as 0 or 7 returns null rather than this constant.
     */
    DEFULT_GRADE(-1,"其它")
    ;

    private static final Map<Integer, GradeTypeEnum> noMap = new HashMap<Integer, GradeTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (GradeTypeEnum gte : GradeTypeEnum.values()) {
                put(gte.getNo(), gte);
            }
        }
    };

    private static final Map<String, GradeTypeEnum> nameMap = new HashMap<String, GradeTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (GradeTypeEnum gte : GradeTypeEnum.values()) {
                put(gte.getName(), gte);
            }
        }
    };

    public static Map<Integer, GradeTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, GradeTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Both values are stored unchanged, and getNo and getName return them exactly as given.
     */
    GradeTypeEnum(Integer no, String name){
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
