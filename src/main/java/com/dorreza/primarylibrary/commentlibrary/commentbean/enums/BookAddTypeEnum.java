/*
 * Ties three book-add types to codes 1 to 3 and Chinese labels. Static maps, filled from values()
 * when the class loads, turn a stored code or label back into its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 图书添加类型
 */
public enum BookAddTypeEnum implements BaseEnum {
    NEW_ADD(1, "新书添加"),
    CONTINUE_READING(2, "继续阅读"),
    REREAD(3, "从头阅读");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, BookAddTypeEnum> noMap = new HashMap<Integer, BookAddTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (BookAddTypeEnum e : BookAddTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, BookAddTypeEnum> nameMap = new HashMap<String, BookAddTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (BookAddTypeEnum e : BookAddTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, BookAddTypeEnum> getNoMap() {
        return BookAddTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, BookAddTypeEnum> getNameMap() {
        return BookAddTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    BookAddTypeEnum(Integer no, String name) {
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
