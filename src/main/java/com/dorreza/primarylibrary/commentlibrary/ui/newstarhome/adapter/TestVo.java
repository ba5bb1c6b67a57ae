/*
 * Serializable holder of seven string fields, where only name and level can be read back; num,
 * time, status, type and taskNum have setters but no getters.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import java.io.Serializable;

public class TestVo implements Serializable {
    /**
     * Every field starts null, and each getter returns null until its setter has run; setting a
     * value never checks or converts it.
     */
    private String name;
    private String level;
    private String num;
    private String time;
    private String status;
    private String type;
    private String taskNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }
}
