/*
 * Two-state flag enum, with HAS_ADD_EASSY coded 1 and UN_ADD_EASSY coded 2, plus static maps from
 * code and from label to the constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum EassyStatueEnum implements BaseEnum {
    HAS_ADD_EASSY(1,"已添加随笔"),
    UN_ADD_EASSY(2,"未添加随笔");

    private static final Map<Integer, EassyStatueEnum> noMap = new HashMap<Integer, EassyStatueEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (EassyStatueEnum ese : EassyStatueEnum.values()) {
                put(ese.getNo(), ese);
            }
        }
    };

    /**
     * Keyed by the exact label string, so a lookup must match it character for character; any
     * other string returns null.
     */
    private static final Map<String, EassyStatueEnum> nameMap = new HashMap<String, EassyStatueEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (EassyStatueEnum ese : EassyStatueEnum.values()) {
                put(ese.getName(), ese);
            }
        }
    };


    public static Map<Integer, EassyStatueEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, EassyStatueEnum> getNameMap() {
        return nameMap;
    }

    /**
     * The label parameter is named msg, but it is stored in the name field that getName and
     * nameMap use.
     */
    EassyStatueEnum(Integer no,String msg){
        this.no=no;
        this.name = msg;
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
