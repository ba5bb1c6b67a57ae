/*
 * Wraps a task list response: the payload sits in a DataBean under data, which holds grouped tasks
 * in groupVos, each TaskGroupVosBean carrying its own task list, plus a flat taskRecordVos list of
 * the same element type, ThemeReadInfoVo.TaskVosBean. Reaching a task takes getData() first, which
 * is null if the payload was never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;
import java.util.List;

public class TaskListVo extends BaseResponseVo implements Serializable {

    /**
     * data : {"groupVos":[{"taskGroupId":"分组ID","name":"组名","preGroupId":"分组id前缀","preTaskVo":{'任务通知':0},"taskVos":[{"taskRecordId":任务ID(提交任务时用),"name":"任务名称",
     *          "describe":"任务描述",
     *          "tackIconUrl":"ICON",
     *          "buttonText":"按钮文字",
     *          "buttonColor":"按钮颜色"
     * "completionStatus":完成状态（0，未完成，1完成，最多两位小数）,
     * "completionInfo":完成情况，如17／20,
     * "textColor":"文字颜色",
     * "taskType":任务类型,2,阅读活动,3,专辑阅读,4,家长作业,5,阅读报告（打分项）,
     * "themeTaskId":00,
     * "submitFileType":提交类型:0图片，1视频，11阅读多媒体，12阅读签字（仅限学生端）
     * }}
     * "taskRecordVos":[{"taskRecordId":任务ID(提交任务时用),"name":"任务名称",
     *          "describe":"任务描述",
     *          "tackIconUrl":"ICON",
     *          "buttonText":"按钮文字",
     *          "buttonColor":"按钮颜色"
     * "completionStatus":完成状态（0，未完成，1完成，最多两位小数）,
     * "completionInfo":完成情况，如17／20,
     * "textColor":"文字颜色",
     * "taskType":任务类型,2,阅读活动,3,专辑阅读,4,家长作业,5,阅读报告（打分项）,
     * "themeTaskId":00,
     * "submitFileType":提交类型:0图片，1视频，11阅读多媒体，12阅读签字（仅限学生端）
     * }]
     * }
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a TaskListVo instance, unlike the
     * non-static inner classes elsewhere in this package.
     */
    public static class DataBean implements Serializable {

        private List<TaskGroupVosBean> groupVos;
        /**
         * Same element type as each group's taskVos, so code that handles one list can handle the
         * other.
         */
        private List<ThemeReadInfoVo.TaskVosBean> taskRecordVos;

        public List<TaskGroupVosBean> getGroupVos() {
            return groupVos;
        }

        public void setGroupVos(List<TaskGroupVosBean> groupVos) {
            this.groupVos = groupVos;
        }

        public List<ThemeReadInfoVo.TaskVosBean> getTaskRecordVos() {
            return taskRecordVos;
        }

        public void setTaskRecordVos(List<ThemeReadInfoVo.TaskVosBean> taskRecordVos) {
            this.taskRecordVos = taskRecordVos;
        }
    }
}
