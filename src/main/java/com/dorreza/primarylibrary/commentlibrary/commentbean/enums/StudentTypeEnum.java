/*
 * Distinguishes two kinds of student by integer codes 1 and 2 with text labels, and builds code
 * and label lookup maps once at class load. getNoMap and getNameMap return those same map
 * instances.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生状态
 */
public enum  StudentTypeEnum implements BaseEnum{

    ACTIVATE(1,"系统学校学生"),UN_ACTIVATE(2,"未认证学校学生")
    ;

    /**
     * Both constants are declared on one line, but values() still lists them in declaration order,
     * ACTIVATE then UN_ACTIVATE, so getNoMap().get(1) returns ACTIVATE.
     */
    private static final Map<Integer,StudentTypeEnum> noMap = new HashMap<Integer,StudentTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (StudentTypeEnum ste :
                    StudentTypeEnum.values()) {
                put(ste.getNo(),ste);
            }
        }};

    private static final Map<String,StudentTypeEnum> nameMap = new HashMap<String,StudentTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (StudentTypeEnum ste :
                    StudentTypeEnum.values()) {
                put(ste.getName(),ste);
            }
        }};

    public static Map<Integer, StudentTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, StudentTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Set only by the constructor.
     */
    private Integer no;
    private String name;

    StudentTypeEnum(Integer no, String name){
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
