/*
 * Holds three checkpoint levels with codes 1 to 3 and Chinese labels. A code map and a label map,
 * filled when the class initializes, turn stored values back into constants.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 关卡类型
 */
public enum CheckPointTypeEnum implements BaseEnum {

    LEVEL_1(1, "一级关卡"),
    LEVEL_2(2, "二级关卡"),
    LEVEL_3(3, "三级关卡");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, CheckPointTypeEnum> noMap = new HashMap<Integer, CheckPointTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (CheckPointTypeEnum e : CheckPointTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, CheckPointTypeEnum> nameMap = new HashMap<String, CheckPointTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (CheckPointTypeEnum e : CheckPointTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, CheckPointTypeEnum> getNoMap() {
        return CheckPointTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, CheckPointTypeEnum> getNameMap() {
        return CheckPointTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Each constant passes its level code and label here; the fields are not reassigned
     * afterwards.
     */
    CheckPointTypeEnum(Integer no, String name) {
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
