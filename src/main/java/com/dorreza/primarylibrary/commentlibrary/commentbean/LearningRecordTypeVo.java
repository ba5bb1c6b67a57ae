package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class LearningRecordTypeVo {


    /**
     * activityNo : 0
     * learningRecordType : 0
     * learningRecordTypeName : string
     * todoTask : 0
     * url : string
     */

    private Integer activityNo;
    private Integer learningRecordType;
    private String learningRecordTypeName;
    /**
     * An Integer rather than a list or a flag, sampled as 0; reading it into an int when it is
     * absent throws NullPointerException.
     */
    private Integer todoTask;
    private String url;

    public Integer getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(Integer activityNo) {
        this.activityNo = activityNo;
    }

    public Integer getLearningRecordType() {
        return learningRecordType;
    }

    public void setLearningRecordType(Integer learningRecordType) {
        this.learningRecordType = learningRecordType;
    }

    public String getLearningRecordTypeName() {
        return learningRecordTypeName;
    }

    public void setLearningRecordTypeName(String learningRecordTypeName) {
        this.learningRecordTypeName = learningRecordTypeName;
    }

    public Integer getTodoTask() {
        return todoTask;
    }

    public void setTodoTask(Integer todoTask) {
        this.todoTask = todoTask;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
