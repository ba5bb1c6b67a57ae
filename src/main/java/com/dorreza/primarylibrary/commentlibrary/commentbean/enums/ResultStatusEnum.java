/*
 * Gives three result outcomes integer codes 1 to 3 and text labels, and builds code and label
 * lookup maps once at class load. Conversions from a stored code or label to a constant go through
 * getNoMap and getNameMap.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 结果状态
 */
public enum  ResultStatusEnum implements BaseEnum{

    OUT(1,"放弃"),

    FAIL(2,"失败"),

    WIN(3,"胜利")

    ;

    /**
     * Filled in declaration order, so getNoMap().get(3) returns WIN. A null key returns null,
     * because HashMap accepts null lookups.
     */
    private static final Map<Integer,ResultStatusEnum> noMap = new HashMap<Integer,ResultStatusEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (ResultStatusEnum rse :
                    ResultStatusEnum.values()) {
                put(rse.getNo(),rse);
            }
        }};

    private static final Map<String,ResultStatusEnum> nameMap = new HashMap<String,ResultStatusEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (ResultStatusEnum rse :
                    ResultStatusEnum.values()) {
                put(rse.getName(),rse);
            }
        }};

    public static Map<Integer, ResultStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ResultStatusEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Set only in the constructor.
     */
    private Integer no;
    private String name;

    ResultStatusEnum(Integer no, String name){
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
