package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.Map;

/**
 * Kinds of task in a lesson, and COMPLITE, the completion status (as
 * CompletionStatusEnum.COMPLETED) that the pre-task check reads. KUOZHAN is also the submit-file
 * type 5 that completes a task in place. COMPLITE comes first so that the code lookup of 2 gives
 * the task type.
 */
public enum TaskTypeEnum implements BaseEnum {
    COMPLITE(2, "已完成"),
    NORMAL(1, "普通任务"),
    RECOMMEND_BOOK(2, "推荐阅读"),
    STAGE(3, "闯关"),
    LECTURE(4, "微课"),
    KUOZHAN(5, "拓展任务"),
    TASK_LIST(6, "任务清单");

    private static final Map<Integer, TaskTypeEnum> noMap = new TaskTypeNoMap();
    private static final Map<String, TaskTypeEnum> nameMap = new TaskTypeNameMap();

    public static Map<Integer, TaskTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, TaskTypeEnum> getNameMap() {
        return nameMap;
    }

    private Integer no;
    private String name;

    TaskTypeEnum(Integer no, String name) {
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
