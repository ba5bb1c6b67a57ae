/*
 * Distinguishes two login modes by code 1 or 2 and a label, with static maps to find a constant
 * from either value.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum LoginTypeEnum implements BaseEnum {
    AUTOMATIC_LOGON(1,"自动登录"),
    MANUAL_LOGIN(2,"手工登录");


    /**
     * Filled in an anonymous HashMap subclass's instance initialiser, which runs after both
     * constants exist. get(2) returns MANUAL_LOGIN, and get(null) returns null because HashMap
     * accepts a null key.
     */
    private static final Map<Integer, LoginTypeEnum> noMap = new HashMap<Integer, LoginTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (LoginTypeEnum lte : LoginTypeEnum.values()) {
                put(lte.getNo(), lte);
            }
        }
    };

    private static final Map<String, LoginTypeEnum> nameMap = new HashMap<String, LoginTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (LoginTypeEnum lte : LoginTypeEnum.values()) {
                put(lte.getName(), lte);
            }
        }
    };

    public static Map<Integer, LoginTypeEnum> getNoMap() {
        return noMap;
    }

    /**
     * Returns the map field itself.
     */
    public static Map<String, LoginTypeEnum> getNameMap() {
        return nameMap;
    }

    LoginTypeEnum(Integer no, String name){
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
