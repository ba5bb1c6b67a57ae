/*
 * Gives three task states, NOT_STARTED, PROCESSING and HAS_ENDED, codes 1 to 3 and a label each,
 * and indexes them by code and by label in static maps.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum TaskStatusEnum implements BaseEnum{

    NOT_STARTED(1,"未开始"),

    PROCESSING(2,"进行中"),

    HAS_ENDED(3,"已结束");

    ;

    /**
     * Built once when the class initializes; for example noMap.get(2) returns PROCESSING and
     * noMap.get(0) returns null.
     */
    private static final Map<Integer, TaskStatusEnum> noMap = new HashMap<Integer, TaskStatusEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (TaskStatusEnum tse : TaskStatusEnum.values()) {
                put(tse.getNo(), tse);
            }
        }

    };
    private static final Map<String, TaskStatusEnum> nameMap = new HashMap<String, TaskStatusEnum>(){

        private static final long serialVersionUID = -4844099684969108759L;

        {

            for (TaskStatusEnum tse : TaskStatusEnum.values()) {
                put(tse.getName(), tse);
            }
        }

    };

    private Integer no;
    private String name;

    /**
     * Returns the shared map itself, so all callers see the same three entries.
     */
    public static Map<Integer, TaskStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, TaskStatusEnum> getNameMap() {
        return nameMap;
    }

    /**
     * Runs once per constant, before the static maps are built.
     */
    TaskStatusEnum(Integer no, String name) {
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
