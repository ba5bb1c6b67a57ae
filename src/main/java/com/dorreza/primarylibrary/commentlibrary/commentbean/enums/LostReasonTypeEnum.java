/*
 * Codes reasons for a lost or damaged item, 1 to 3, and indexes the constants by code and by label
 * in static maps built once at enum load.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum LostReasonTypeEnum implements BaseEnum {
    LOSE(1,"丢失"),
    DAMAGE(2,"损坏"),
    /**
     * OTHER here has code 3, while FileTypeEnum.OTHER has code 99. The two are separate types and
     * are never interchangeable.
     */
    OTHER(3,"其他")
    ;

    private static final Map<Integer, LostReasonTypeEnum> noMap = new HashMap<Integer, LostReasonTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (LostReasonTypeEnum lrte : LostReasonTypeEnum.values()) {
                put(lrte.getNo(), lrte);
            }
        }
    };

    /**
     * Label keys are the exact label strings, so any text not matching one returns null.
     */
    private static final Map<String, LostReasonTypeEnum> nameMap = new HashMap<String, LostReasonTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (LostReasonTypeEnum lrte : LostReasonTypeEnum.values()) {
                put(lrte.getName(), lrte);
            }
        }
    };

    public static Map<Integer, LostReasonTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, LostReasonTypeEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Fields set here are read by getNo and getName.
     */
    LostReasonTypeEnum(Integer no, String name){
        this.no=no;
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
