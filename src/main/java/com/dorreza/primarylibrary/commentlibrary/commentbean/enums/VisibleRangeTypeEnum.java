/*
 * Sets three visibility scopes, OPEN, WHOLE_SCHOOL_VISIBLE and CAMPUS_VISIBLE, with codes 1 to 3
 * and a label each, and builds static code and label lookup maps at class load.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum VisibleRangeTypeEnum implements BaseEnum{

    OPEN(1,"公开"),

    WHOLE_SCHOOL_VISIBLE(2,"全校可见"),

    CAMPUS_VISIBLE(3,"校内部分可见");

    ;

    private static final Map<Integer, VisibleRangeTypeEnum> noMap = new HashMap<Integer, VisibleRangeTypeEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (VisibleRangeTypeEnum vrte : VisibleRangeTypeEnum.values()) {
                put(vrte.getNo(), vrte);
            }
        }

    };
    /**
     * For example nameMap.get with CAMPUS_VISIBLE's label returns CAMPUS_VISIBLE; any other
     * string, including null, returns null.
     */
    private static final Map<String, VisibleRangeTypeEnum> nameMap = new HashMap<String, VisibleRangeTypeEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (VisibleRangeTypeEnum vrte : VisibleRangeTypeEnum.values()) {
                put(vrte.getName(), vrte);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, VisibleRangeTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, VisibleRangeTypeEnum> getNameMap() {
        return nameMap;
    }

    VisibleRangeTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * Implements the BaseEnum code accessor; the value is set only by the constructor.
     */
    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
