/*
 * Enumerates page-jump targets under codes 1 to 4 with labels. It offers static maps from code and
 * from label back to the constant, filled once when the enum loads.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum  JumpStateEnum implements BaseEnum {
    JUMP_HOMEPAGE(1,"跳转首页"),
    JUMP_REGISTER_STU_PAGE(2,"跳转激活学生首页"),
    JUMP_BIND_PHONE_NO_PAGE(3,"跳转绑定手机页"),
    JUMP_SET_PASSWORD_PAGE(4,"跳转设置绑定手机密码页");

    /**
     * Each put stores a constant under its code, so get(2) yields JUMP_REGISTER_STU_PAGE.
     */
    private static final Map<Integer, JumpStateEnum> noMap = new HashMap<Integer, JumpStateEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (JumpStateEnum jse : JumpStateEnum.values()) {
                put(jse.getNo(), jse);
            }
        }
    };

    /**
     * Like noMap, this is a static field initialiser that runs after all four constants exist, so
     * values() holds every one of them.
     */
    private static final Map<String, JumpStateEnum> nameMap = new HashMap<String, JumpStateEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (JumpStateEnum jse : JumpStateEnum.values()) {
                put(jse.getName(), jse);
            }
        }
    };


    public static Map<Integer, JumpStateEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, JumpStateEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Sets the code and label read by getNo and getName.
     */
    JumpStateEnum(Integer no, String name){
        this.no=no;
        this.name=name;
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
