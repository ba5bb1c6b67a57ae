/*
 * Lists the forms a report can be shown in, each with an integer code and a text label, and builds
 * code and label lookup maps once at class load. The codes run 1 to 4 and then jump to 10, so
 * codes are not ordinals.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 报告呈现方式
 */
public enum  ReportShowTypeEnum implements BaseEnum{

    HISTOGRAM(1,"柱状图"),

    PIE_CHART(2,"饼图"),

    MULTI_COLUMN_GRAPH(3,"多柱图"),

    HORIZONTAL_HISTOGRAM(4,"横柱状图"),

    TEXT_LIST(10,"文字列表")
    ;

    /**
     * TEXT_LIST has ordinal 4 but code 10, so getNoMap().get(10) finds it while getNoMap().get(5)
     * returns null.
     */
    private static final Map<Integer,ReportShowTypeEnum> noMap = new HashMap<Integer,ReportShowTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (ReportShowTypeEnum rste :
                    ReportShowTypeEnum.values()) {
                put(rste.getNo(),rste);
            }
        }};

    private static final Map<String,ReportShowTypeEnum> nameMap = new HashMap<String,ReportShowTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (ReportShowTypeEnum rste :
                    ReportShowTypeEnum.values()) {
                put(rste.getName(),rste);
            }
        }};

    public static Map<Integer, ReportShowTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ReportShowTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    ReportShowTypeEnum(Integer no, String name){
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
