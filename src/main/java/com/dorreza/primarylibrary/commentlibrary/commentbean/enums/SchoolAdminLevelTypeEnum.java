/*
 * Gives school administration levels integer codes 1, 2, 3 and 10 with text labels, and builds
 * maps from code and from label to constant once at class load. Code 10 sits apart from the 1 to 3
 * run, so stored codes must convert through getNoMap, not through ordinal positions.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 学校管理级别
 */
public enum SchoolAdminLevelTypeEnum implements BaseEnum{

    SCHOOL(1,"学校"),

    GRADE(2,"年级"),

    CLASS(3,"班级"),

    LIBRARY(10,"图书馆（藏书）")
    ;

    /**
     * LIBRARY has ordinal 3 but code 10, so getNoMap().get(10) returns it while getNoMap().get(4)
     * returns null.
     */
    private static final Map<Integer,SchoolAdminLevelTypeEnum> noMap = new HashMap<Integer,SchoolAdminLevelTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (SchoolAdminLevelTypeEnum salte :
                    SchoolAdminLevelTypeEnum.values()) {
                put(salte.getNo(),salte);
            }
        }};

    /**
     * The LIBRARY label contains full-width brackets, which a lookup must match exactly.
     */
    private static final Map<String,SchoolAdminLevelTypeEnum> nameMap = new HashMap<String,SchoolAdminLevelTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (SchoolAdminLevelTypeEnum salte :
                    SchoolAdminLevelTypeEnum.values()) {
                put(salte.getName(),salte);
            }
        }};

    public static Map<Integer, SchoolAdminLevelTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, SchoolAdminLevelTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    SchoolAdminLevelTypeEnum(Integer no,String name){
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
