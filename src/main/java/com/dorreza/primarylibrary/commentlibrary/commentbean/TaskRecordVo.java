/*
 * Describes one task record as shown in a task list: its ids, type and completion codes, display
 * texts, icon, button and text colors, submit file type, an optional separate media object and a
 * prerequisite. taskRecordVoArr holds child TaskRecordVo entries, so records form a tree; code
 * walking it must recurse and stop where that list is null or empty. The class also keeps a click
 * flag and a single popText string of its own, distinct from the list-valued popText and the click
 * inside its PreTaskVo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class TaskRecordVo implements Serializable {
    /*
    * 	"taskRecordId":任务ID(提交任务时用),
	{
			"name":"任务名称",
	 		"describe":"任务描述",
		 	"tackIconUrl":"ICON",
			"buttonText":"按钮文字",
			"buttonColor":"按钮颜色"
	 		"completionStatus":完成状态,
			"completionInfo":完成情况，如17／20,
     * "textColor":"文字颜色",
	*       "taskType":任务类型,2,阅读活动,3,专辑阅读,4,家长作业,5,阅读报告（打分项）,
			"submitFileType":任务类型,0,图片,1视频,
            "separateMedia":{ 二级任务视频对象 },
            taskRecordVoArr： [ 二级任务集合 ]
},
* */


    private Long taskRecordId;
    private Integer taskType;
    /**
     * Boxed Integer, so a record with no status reads back as null; unboxing it into int would
     * throw NullPointerException.
     */
    private Integer completionStatus;

    /**
     * 单个作业id，非任务列表id
     */
    private Long themeTaskId;
    private String name;
    private String textColor;
    private String describe;
    private String tackIconUrl;
    private String buttonColor;
    private String buttonText;
    private String completionInfo;
    private Integer submitFileType;
    /**
     * Self-referencing list: each child is a full TaskRecordVo with its own children, and Java
     * serialization writes the whole subtree along with the parent.
     */
    private List<TaskRecordVo> taskRecordVoArr;
    private SeparateMediaVo separateMedia; // 二级任务视频对象

    /**
     * Primitive boolean starting false; accessors follow the bean naming for a property called
     * click (isClick, setClick).
     */
    private boolean isClick;
    private String popText;
    /**
     * The simple name PreTaskVo here resolves to the inner class declared below, since a member
     * class shadows any package-level type of the same name.
     */
    private PreTaskVo preTaskVo; //前置任务


    public PreTaskVo getPreTaskVo() {
        return preTaskVo;
    }

    public void setPreTaskVo(PreTaskVo preTaskVo) {
        this.preTaskVo = preTaskVo;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public Long getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(Long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(Integer completionStatus) {
        this.completionStatus = completionStatus;
    }

    /**
     * themeTaskId and taskRecordId are separate Long keys; the block comment above ties
     * taskRecordId to task submission, so code submitting a task must not pass this one in its
     * place.
     */
    public Long getThemeTaskId() {
        return themeTaskId;
    }

    public void setThemeTaskId(Long themeTaskId) {
        this.themeTaskId = themeTaskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTackIconUrl() {
        return tackIconUrl;
    }

    public void setTackIconUrl(String tackIconUrl) {
        this.tackIconUrl = tackIconUrl;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCompletionInfo() {
        return completionInfo;
    }

    public void setCompletionInfo(String completionInfo) {
        this.completionInfo = completionInfo;
    }

    public Integer getSubmitFileType() {
        return submitFileType;
    }

    public void setSubmitFileType(Integer submitFileType) {
        this.submitFileType = submitFileType;
    }

    public List<TaskRecordVo> getTaskRecordVoArr() {
        return taskRecordVoArr;
    }

    public void setTaskRecordVoArr(List<TaskRecordVo> taskRecordVoArr) {
        this.taskRecordVoArr = taskRecordVoArr;
    }

    public SeparateMediaVo getSeparateMedia() {
        return separateMedia;
    }

    public void setSeparateMedia(SeparateMediaVo separateMedia) {
        this.separateMedia = separateMedia;
    }


    /**
     * 前置任务对象
      */
    public class PreTaskVo implements Serializable {
        /**
         * "completionStatus": 0,
        "popText": ["任务完成后会出现橙黄色的恭喜获得小石头，同时按钮变为灰色"],
        "click": false //点击开关
         */
        private Integer completionStatus;
        /**
         * PreTaskVo is a non-static inner class, so each instance holds a hidden reference to its
         * TaskRecordVo, needs one to be created, and writes that outer record too when serialized.
         * Its popText is a list of strings, unlike the outer single String.
         */
        private List<String> popText;
        /**
         * Primitive, so it starts false; the accessors below name the property click.
         */
        private boolean click;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public Integer getCompletionStatus() {
            return completionStatus;
        }

        public void setCompletionStatus(Integer completionStatus) {
            this.completionStatus = completionStatus;
        }

        public List<String> getPopText() {
            return popText;
        }

        public void setPopText(List<String> popText) {
            this.popText = popText;
        }
    }
}
