/*
 * Marks what a mask is used for, with codes 11, 22 and 33 and labels. Static maps from code and
 * from label to the constant are filled when the enum loads.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum MaskUseTypeEnum  implements BaseEnum {
    /**
     * Codes go in steps of 11, so get(1) or get(2) on noMap returns null; only 11, 22 and 33
     * resolve.
     */
    COMMON_USE_MASK(11,"普通蒙版"),
    REGISTER_MASK(22,"注册时使用"),
    RETEST_MASK(33,"复测时使用");

    private static final Map<Integer, MaskUseTypeEnum> noMap = new HashMap<Integer, MaskUseTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (MaskUseTypeEnum mute : MaskUseTypeEnum.values()) {
                put(mute.getNo(), mute);
            }
        }
    };

    private static final Map<String, MaskUseTypeEnum> nameMap = new HashMap<String, MaskUseTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (MaskUseTypeEnum mute : MaskUseTypeEnum.values()) {
                put(mute.getName(), mute);
            }
        }
    };

    /**
     * Returns the shared code map.
     */
    public static Map<Integer, MaskUseTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, MaskUseTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Stores the code and label that getNo and getName return.
     */
    MaskUseTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    private Integer no;
    private String name;

    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
