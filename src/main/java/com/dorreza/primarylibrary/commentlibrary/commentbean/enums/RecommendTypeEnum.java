/*
 * Holds recommendation states with integer codes 1, 2, 10 and 11 and text labels, and builds code
 * and label lookup maps once at class load. Because of the gap between 2 and 10, ordinal positions
 * do not match codes, so stored values convert through getNoMap.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐状态
 */
public enum  RecommendTypeEnum implements BaseEnum {

    RECOMMENDER(1,"推荐"),COMMON(2,"普通"),
    INVALID(10,"失效"),FORBIDDEN(11,"禁用")
    ;

    /**
     * getNoMap().get(10) returns INVALID, while getNoMap().get(3) returns null because no constant
     * uses 3; callers must handle that null.
     */
    private static final Map<Integer,RecommendTypeEnum> noMap = new HashMap<Integer,RecommendTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (RecommendTypeEnum rte :
                    RecommendTypeEnum.values()) {
                put(rte.getNo(),rte);
            }
        }};

    private static final Map<String,RecommendTypeEnum> nameMap = new HashMap<String,RecommendTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (RecommendTypeEnum rte :
                    RecommendTypeEnum.values()) {
                put(rte.getName(),rte);
            }
        }};

    public static Map<Integer, RecommendTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, RecommendTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    RecommendTypeEnum(Integer no, String name){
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
