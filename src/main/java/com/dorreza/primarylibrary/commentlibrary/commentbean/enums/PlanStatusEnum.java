/*
 * Ties each borrowing-plan state to a stored integer code from 1 to 3 and a text label. It builds
 * a code-to-constant table and a label-to-constant table once, when the class loads. Both lookups
 * go through the shared maps that getNoMap and getNameMap return.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum PlanStatusEnum implements BaseEnum{

    HAS_BORROW(1,"在借"),
    NOT_BORROW(2,"待借"),
    FINISHED(3,"完成")
    ;

    private static final Map<Integer,PlanStatusEnum> noMap = new HashMap<Integer,PlanStatusEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (PlanStatusEnum pse :
                    PlanStatusEnum.values()) {
                put(pse.getNo(),pse);
            }
        }};

    /**
     * Keys are the exact label strings, so getNameMap().get("完成") gives FINISHED. Any other
     * spelling, including one with added spaces, gives null.
     */
    private static final Map<String,PlanStatusEnum> nameMap = new HashMap<String,PlanStatusEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (PlanStatusEnum pse :
                    PlanStatusEnum.values()) {
                put(pse.getName(),pse);
            }
        }};

    public static Map<Integer, PlanStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, PlanStatusEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    PlanStatusEnum(Integer no,String name){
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
