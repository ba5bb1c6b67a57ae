/*
 * Ties three advert types to codes 1, 10 and 11 and to Chinese labels. Static maps built from
 * values() resolve a stored code or label back to its constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum AdvertTypeEnum implements BaseEnum {
    HEADER_ADVERT(1, "首页广告"),
    BOOK_HEADER_ADVERT(10, "图书首页广告"),
    /**
     * The semicolon ends the constant list; the static maps below are initialized after these
     * constants exist.
     */
    POSTINGS_HEADER_ADVERT(11,"圈子首页广告");


    /**
     * mapping of no to the enum type
     */
    private static final Map<Integer, AdvertTypeEnum> noMap = new HashMap<Integer, AdvertTypeEnum>() {
        // HashMap is serializable, so this anonymous subclass declares a fixed serial id.
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (AdvertTypeEnum e : AdvertTypeEnum.values()) {
                put(e.getNo(), e);
            }
        }
    };

    /**
     * mapping of name to the enum type
     */
    private static final Map<String, AdvertTypeEnum> nameMap = new HashMap<String, AdvertTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (AdvertTypeEnum e : AdvertTypeEnum.values()) {
                put(e.getName(), e);
            }
        }
    };

    /**
     * @return the noMap
     */
    public static Map<Integer, AdvertTypeEnum> getNoMap() {
        return AdvertTypeEnum.noMap;
    }

    /**
     * @return the nameMap
     */
    public static Map<String, AdvertTypeEnum> getNameMap() {
        return AdvertTypeEnum.nameMap;
    }

    private Integer no;
    private String name;

    AdvertTypeEnum(Integer no, String name) {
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
