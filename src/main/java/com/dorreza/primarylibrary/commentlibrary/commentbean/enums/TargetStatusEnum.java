/*
 * Defines a two-state result with codes 1 and 2 and a label each, plus static maps for looking a
 * state up by code or by label.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum TargetStatusEnum implements BaseEnum{

    UN_STANDARD(1,"未达标"),

    /**
     * The semicolon after STANDARD ends the constant list; the lone semicolon below is an empty
     * declaration and changes nothing.
     */
    STANDARD(2,"已达标");

    ;

    private static final Map<Integer, TargetStatusEnum> noMap = new HashMap<Integer, TargetStatusEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (TargetStatusEnum tse : TargetStatusEnum.values()) {
                put(tse.getNo(), tse);
            }
        }

    };
    /**
     * A lookup by label needs an exact string match, since HashMap compares keys with
     * String.equals.
     */
    private static final Map<String, TargetStatusEnum> nameMap = new HashMap<String, TargetStatusEnum>(){

        private static final long serialVersionUID = -4844099684969108759L;

        {

            for (TargetStatusEnum tse : TargetStatusEnum.values()) {
                put(tse.getName(), tse);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, TargetStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, TargetStatusEnum> getNameMap() {
        return nameMap;
    }

    TargetStatusEnum(Integer no, String name) {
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
