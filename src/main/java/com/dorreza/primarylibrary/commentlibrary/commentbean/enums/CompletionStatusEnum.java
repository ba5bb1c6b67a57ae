/*
 * Holds two completion states, code 1 and code 2, each with a Chinese label. Static maps filled
 * from values() during class initialization resolve a stored code or label back to its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成状态枚举
 */
public enum CompletionStatusEnum implements BaseEnum {

    INCOMPLETE(1,"未完成"),
    COMPLETED(2 ,"已完成");

    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, CompletionStatusEnum> noMap = new HashMap<Integer, CompletionStatusEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (CompletionStatusEnum e : CompletionStatusEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, CompletionStatusEnum> nameMap = new HashMap<String, CompletionStatusEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (CompletionStatusEnum e : CompletionStatusEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, CompletionStatusEnum> getNoMap() {
        return CompletionStatusEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, CompletionStatusEnum> getNameMap() {
        return CompletionStatusEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Each constant supplies its code and label once here; no setter exists, so the values stay
     * fixed.
     */
    CompletionStatusEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * @return the no
     */
    public Integer getNo() {
        return no;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
}
