/*
 * Names two remark kinds, SAMESCHOOL with code 1 and TEACHER with code 2, each with a label, and
 * offers static maps to find a constant by code or by label.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum UserRemarkTypeEnum implements BaseEnum{

    SAMESCHOOL(1,"同校"),

    TEACHER(2,"老师");

    ;

    /**
     * Filled in the anonymous subclass's instance initializer, which runs after both constants are
     * constructed because enum constants precede other static fields.
     */
    private static final Map<Integer, UserRemarkTypeEnum> noMap = new HashMap<Integer, UserRemarkTypeEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (UserRemarkTypeEnum urte : UserRemarkTypeEnum.values()) {
                put(urte.getNo(), urte);
            }
        }

    };
    private static final Map<String, UserRemarkTypeEnum> nameMap = new HashMap<String, UserRemarkTypeEnum>(){

        private static final long serialVersionUID = -4844099684969108759L;

        {

            for (UserRemarkTypeEnum urte : UserRemarkTypeEnum.values()) {
                put(urte.getName(), urte);
            }
        }

    };

    private Integer no;
    private String name;

    /**
     * Gives out the shared map; any code other than 1 or 2 gets null from it.
     */
    public static Map<Integer, UserRemarkTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, UserRemarkTypeEnum> getNameMap() {
        return nameMap;
    }

    UserRemarkTypeEnum(Integer no, String name) {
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
