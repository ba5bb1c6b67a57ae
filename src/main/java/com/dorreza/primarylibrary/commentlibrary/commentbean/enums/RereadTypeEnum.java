/*
 * Gives three reread markers integer codes 1 to 3 and text labels, and builds maps from code and
 * from label to constant once when the class loads. Lookups of a stored code or label go through
 * getNoMap and getNameMap, which return those same map instances.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 重读标识
 */
public enum  RereadTypeEnum implements BaseEnum{

    REREAD(1,"重读"),

    UN_REREAD(2,"非重读"),

    IGNORE(3,"忽略")

    ;

    private static final Map<Integer,RereadTypeEnum> noMap = new HashMap<Integer,RereadTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (RereadTypeEnum rte :
                    RereadTypeEnum.values()) {
                put(rte.getNo(),rte);
            }
        }};

    /**
     * Label lookups need the exact string, so getNameMap().get("忽略") gives IGNORE, and an absent
     * label gives null.
     */
    private static final Map<String,RereadTypeEnum> nameMap = new HashMap<String,RereadTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (RereadTypeEnum rte :
                    RereadTypeEnum.values()) {
                put(rte.getName(),rte);
            }
        }};

    public static Map<Integer, RereadTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, RereadTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    RereadTypeEnum(Integer no, String name){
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
