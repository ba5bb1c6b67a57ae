/*
 * Pairs each submitted-file kind with a numeric code and a label, and builds two static lookup
 * tables, one from code to constant and one from label to constant, once when the enum class
 * initializes. Callers fetch a table through getNoMap or getNameMap and call get on it; a code or
 * label that matches no constant yields null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum SubmitFileTypeEnum implements BaseEnum{

    PICTURE(1,"图片"),

    SOUND(2,"语音"),

    VIDEO(3,"视频"),

    TEXT(4,"文字"),

    /**
     * Code 99 leaves a gap after 4, so noMap has no key 5 and a lookup of 5 returns null.
     */
    FILE(99,"文件"),

    ;

    private static final Map<Integer, SubmitFileTypeEnum> noMap = new HashMap<Integer, SubmitFileTypeEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (SubmitFileTypeEnum sfte : SubmitFileTypeEnum.values()) {
                put(sfte.getNo(), sfte);
            }
        }

    };
    private static final Map<String, SubmitFileTypeEnum> nameMap = new HashMap<String, SubmitFileTypeEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (SubmitFileTypeEnum sfte : SubmitFileTypeEnum.values()) {
                put(sfte.getName(), sfte);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, SubmitFileTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, SubmitFileTypeEnum> getNameMap() {
        return nameMap;
    }

    SubmitFileTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }

}
