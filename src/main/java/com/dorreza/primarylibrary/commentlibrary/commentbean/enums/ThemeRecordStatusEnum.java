/*
 * Encodes a theme record's state as one of four codes, crossing whether the activity is in
 * progress or ended with whether the record is finished, and keeps static maps from code and from
 * label to the constant.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum ThemeRecordStatusEnum implements BaseEnum{

    /**
     * Codes run 1 to 4: in-progress unfinished, in-progress finished, ended unfinished, ended
     * finished; a caller holding the two conditions must pick the matching constant itself, since
     * no method here combines them.
     */
    UNFINISHED_IN_PROGRESS(1,"进行中未完成"),

    FINISHED_IN_PROGRESS(2,"进行中已完成"),

    ENDED_UNFINISHED(3,"已结束未完成"),

    ENDED_FINISHED(4,"已结束已完成"),

    ;

    private static final Map<Integer, ThemeRecordStatusEnum> noMap = new HashMap<Integer, ThemeRecordStatusEnum>(){

        private static final long serialVersionUID = 4844087599684960991L;

        {

            for (ThemeRecordStatusEnum trse : ThemeRecordStatusEnum.values()) {
                put(trse.getNo(), trse);
            }
        }

    };
    private static final Map<String, ThemeRecordStatusEnum> nameMap = new HashMap<String, ThemeRecordStatusEnum>(){

        private static final long serialVersionUID = 4844099684969108759L;

        {

            for (ThemeRecordStatusEnum trse : ThemeRecordStatusEnum.values()) {
                put(trse.getName(), trse);
            }
        }

    };

    private Integer no;
    private String name;

    public static Map<Integer, ThemeRecordStatusEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, ThemeRecordStatusEnum> getNameMap() {
        return nameMap;
    }

    ThemeRecordStatusEnum(Integer no, String name) {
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
