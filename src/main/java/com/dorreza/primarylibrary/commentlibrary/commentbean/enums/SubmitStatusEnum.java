/*
 * Maps the two submission states to integer codes 1 and 2 and a label each, with static tables
 * leading from code and from label back to the constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum SubmitStatusEnum implements BaseEnum{

    NO_SUBMIT(1,"未提交"),

    HAS_SUBMIT(2,"已提交"),

    ;

    /**
     * Enum static fields initialize after all constants exist, so values() here already holds both
     * entries; the anonymous HashMap subclass fills itself in its instance initializer.
     */
    private static final Map<Integer, SubmitStatusEnum> noMap = new HashMap<Integer, SubmitStatusEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (SubmitStatusEnum sse : SubmitStatusEnum.values()) {
                put(sse.getNo(), sse);
            }
        }

    };
    private static final Map<String, SubmitStatusEnum> nameMap = new HashMap<String, SubmitStatusEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (SubmitStatusEnum sse : SubmitStatusEnum.values()) {
                put(sse.getName(), sse);
            }
        }

    };

    private Integer no;
    private String name;

    /**
     * Returns the one shared map instance, not a copy.
     */
    public static Map<Integer, SubmitStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, SubmitStatusEnum> getNameMap() {
        return nameMap;
    }

    SubmitStatusEnum(Integer no, String name) {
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
