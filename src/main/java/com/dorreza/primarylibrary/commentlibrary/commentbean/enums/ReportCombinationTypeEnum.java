/*
 * Names the two ways a report's parts can be combined, code 1 and code 2, each with a text label.
 * It builds maps from code and from label to constant once, when the class loads, and getNoMap and
 * getNameMap return those shared map instances for lookups.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 报告组合类型
 */
public enum ReportCombinationTypeEnum implements BaseEnum{

    BY_ORDER(1,"排列"),
    BY_CHOOSE(2,"选择显示")
    ;

    /**
     * The anonymous HashMap subclass fills itself in its instance initialiser, which runs after
     * the enum constants exist. It declares its serialVersionUID because HashMap is serializable.
     */
    private static final Map<Integer,ReportCombinationTypeEnum> noMap = new HashMap<Integer,ReportCombinationTypeEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (ReportCombinationTypeEnum rcte :
                    ReportCombinationTypeEnum.values()) {
                put(rcte.getNo(),rcte);
            }
        }};

    private static final Map<String,ReportCombinationTypeEnum> nameMap = new HashMap<String,ReportCombinationTypeEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (ReportCombinationTypeEnum rcte :
                    ReportCombinationTypeEnum.values()) {
                put(rcte.getName(),rcte);
            }
        }};

    public static Map<Integer, ReportCombinationTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ReportCombinationTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    ReportCombinationTypeEnum(Integer no,String name){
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
