/*
 * Ties two assessment article types to codes 1 and 2 and to Chinese labels. A code map and a label
 * map, built once from values(), resolve stored data back to a constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum AssessArticleTypeEnum implements BaseEnum {
    HAS_NON_ARTICLE(1, "单项选择题"),
    HAS_ARTICLE(2, "阅读理解");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, AssessArticleTypeEnum> noMap = new HashMap<Integer, AssessArticleTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (AssessArticleTypeEnum e : AssessArticleTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, AssessArticleTypeEnum> nameMap = new HashMap<String, AssessArticleTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (AssessArticleTypeEnum e : AssessArticleTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, AssessArticleTypeEnum> getNoMap() {
        return AssessArticleTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, AssessArticleTypeEnum> getNameMap() {
        return AssessArticleTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    /**
     * Enum constructors are implicitly private; each constant passes its code and label here, and
     * the fields are never reassigned.
     */
    AssessArticleTypeEnum(Integer no, String name) {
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
