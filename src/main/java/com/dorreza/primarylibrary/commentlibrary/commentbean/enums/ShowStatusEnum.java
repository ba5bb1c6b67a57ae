/*
 * Pairs a visible and a hidden state with integer codes 1 and 99 and text labels, and builds code
 * and label lookup maps once when the class loads. HIDE's code is 99, not its ordinal 1, so stored
 * codes convert through getNoMap.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum ShowStatusEnum implements BaseEnum{

    SHOW(1,"显示"),
    HIDE(99,"不显示")
    ;

    /**
     * getNoMap().get(99) returns HIDE, and any code other than 1 or 99 returns null, which callers
     * must check.
     */
    private static final Map<Integer,ShowStatusEnum> noMap = new HashMap<Integer,ShowStatusEnum>(){
        private static final long serialVersionUID = 4844087599684960991L;
        {
            for (ShowStatusEnum sse :
                    ShowStatusEnum.values()) {
                put(sse.getNo(),sse);
            }
        }};

    private static final Map<String,ShowStatusEnum> nameMap = new HashMap<String,ShowStatusEnum>(){
        private static final long serialVersionUID = 4844099684969108759L;
        {
            for (ShowStatusEnum sse :
                    ShowStatusEnum.values()) {
                put(sse.getName(),sse);
            }
        }};

    public static Map<Integer, ShowStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ShowStatusEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    ShowStatusEnum(Integer no, String name){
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
