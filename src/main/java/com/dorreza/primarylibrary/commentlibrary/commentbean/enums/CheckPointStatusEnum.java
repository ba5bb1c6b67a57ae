/*
 * Holds four checkpoint operation states. Three use consecutive codes 1 to 3 and the fourth uses
 * 99, each with a Chinese label. Static maps resolve a code or label back to its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum CheckPointStatusEnum implements BaseEnum {
    PK_ENABLE(1, "可PK"),
    BARRIER_ENABLE(2, "可闯关"),
    OPEN_ENABLE(3, "可点亮"),
    /**
     * Code 99 leaves a gap after 3, so codes 4 through 98 match no constant.
     */
    UNENABLE(99, "不可操作");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, CheckPointStatusEnum> noMap = new HashMap<Integer, CheckPointStatusEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (CheckPointStatusEnum e : CheckPointStatusEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, CheckPointStatusEnum> nameMap = new HashMap<String, CheckPointStatusEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (CheckPointStatusEnum e : CheckPointStatusEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, CheckPointStatusEnum> getNoMap() {
        return CheckPointStatusEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, CheckPointStatusEnum> getNameMap() {
        return CheckPointStatusEnum.nameMap;
    }

    private Integer no;
    private String name;

    CheckPointStatusEnum(Integer no, String name) {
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
