/*
 * One group in a task list: its id and name, a prefix id, a PreTaskVo and the group's task
 * entries, plus an isScroll flag. TaskListVo.DataBean holds a list of these in groupVos.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class TaskGroupVosBean implements Serializable {
    /**
     * taskGroupId : 1【分组ID】
     * name : 【组名】
     * preGroupId【前缀】
     * preTaskVo【前置任务对象】
     * taskVos【任务列表】
     * isScroll【父布局是否可以滚动】
     */

    private int taskGroupId;
    private String name;
    private String preGroupId;
    /**
     * Resolves to the package-level PreTaskVo type, not the inner TaskRecordVo.PreTaskVo, which is
     * only in scope inside TaskRecordVo.
     */
    private PreTaskVo preTaskVo;
    private List<ThemeReadInfoVo.TaskVosBean> taskVos;
    /**
     * Bean property is scroll: getter isScroll() and setter setScroll(boolean).
     */
    private boolean isScroll;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreGroupId() {
        return preGroupId;
    }

    public void setPreGroupId(String preGroupId) {
        this.preGroupId = preGroupId;
    }

    public PreTaskVo getPreTaskVo() {
        return preTaskVo;
    }

    public void setPreTaskVo(PreTaskVo preTaskVo) {
        this.preTaskVo = preTaskVo;
    }

    /**
     * taskGroupId is a primitive int, so an unset id reads as 0 rather than null.
     */
    public int getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(int taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public List<ThemeReadInfoVo.TaskVosBean> getTaskVos() {
        return taskVos;
    }

    public void setTaskVos(List<ThemeReadInfoVo.TaskVosBean> taskVos) {
        this.taskVos = taskVos;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
