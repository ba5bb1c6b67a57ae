/*
 * Holds two binding states, code 1 and code 2, each with a Chinese label. Static maps resolve
 * either the code or the label to the constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum BindStatusEnum implements BaseEnum {
    HAS_BIND(1, "已绑定"),
    NOT_BIND(2, "未绑定");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, BindStatusEnum> noMap = new HashMap<Integer, BindStatusEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (BindStatusEnum e : BindStatusEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, BindStatusEnum> nameMap = new HashMap<String, BindStatusEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (BindStatusEnum e : BindStatusEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, BindStatusEnum> getNoMap() {
        return BindStatusEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, BindStatusEnum> getNameMap() {
        return BindStatusEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Sets the code and label once; no setter exists, so each constant keeps these values for the
     * life of the program.
     */
    BindStatusEnum(Integer no, String name) {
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
