/*
 * Holds three barrier participation states with codes 1 to 3 and Chinese labels. It builds static
 * maps so a stored code or label can be resolved back to its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 关卡参加类型
 */
public enum BarrierTypeEnum implements BaseEnum {

    UNLOCK(1, "解锁"),
    UNLOCKED(2, "未解锁"),
    PASSED(3, "已通关");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, BarrierTypeEnum> noMap = new HashMap<Integer, BarrierTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (BarrierTypeEnum e : BarrierTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, BarrierTypeEnum> nameMap = new HashMap<String, BarrierTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (BarrierTypeEnum e : BarrierTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, BarrierTypeEnum> getNoMap() {
        return BarrierTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, BarrierTypeEnum> getNameMap() {
        return BarrierTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    BarrierTypeEnum(Integer no, String name) {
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
