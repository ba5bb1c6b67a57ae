/*
 * Ties two certification types to codes 1 and 2 and to Chinese labels. Two static maps, filled
 * once from values() during class initialization, resolve a stored code or label to the constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum CertificationTypeEnum implements BaseEnum {
    SYSTEM_STUDENT_CERTIFICATION(1, "系统学生认证"),
    TOURIST_CERTIFICATION(2, "游客认证");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, CertificationTypeEnum> noMap = new HashMap<Integer, CertificationTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (CertificationTypeEnum e : CertificationTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, CertificationTypeEnum> nameMap = new HashMap<String, CertificationTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (CertificationTypeEnum e : CertificationTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, CertificationTypeEnum> getNoMap() {
        return CertificationTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, CertificationTypeEnum> getNameMap() {
        return CertificationTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Called once per constant while the class initializes, before the static maps are built.
     */
    CertificationTypeEnum(Integer no, String name) {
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
