/*
 * Tags which kind of identifier a value holds, grade or class, by codes 1 and 2, and indexes the
 * two constants by code and by label in static maps.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum IdTypeEnum implements BaseEnum {
    GRADE_ID(1,"年级ID"),
    CLASSES_ID(2,"班级ID")
    ;

    /**
     * Holds exactly two entries, 1 to GRADE_ID and 2 to CLASSES_ID. Keys are Integer, so a Long
     * key such as 1L is not equal to them and finds nothing.
     */
    private static final Map<Integer, IdTypeEnum> noMap = new HashMap<Integer, IdTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (IdTypeEnum ite : IdTypeEnum.values()) {
                put(ite.getNo(), ite);
            }
        }
    };

    private static final Map<String, IdTypeEnum> nameMap = new HashMap<String, IdTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (IdTypeEnum ite : IdTypeEnum.values()) {
                put(ite.getName(), ite);
            }
        }
    };

    /**
     * Hands out the map field itself rather than a copy.
     */
    public static Map<Integer, IdTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, IdTypeEnum> getNameMap() {
        return nameMap;
    }

    IdTypeEnum(Integer no, String name){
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
