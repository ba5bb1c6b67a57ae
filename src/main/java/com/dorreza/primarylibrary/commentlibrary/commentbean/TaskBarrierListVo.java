/*
 * Describes one barrier screen: a title picture, a requirement text, success, unlock and
 * background image URLs, two color strings and the list of TaskStageListVo stages. It implements
 * Serializable so the whole object can go through Java object serialization.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class TaskBarrierListVo implements Serializable{

    /**
     * Java serialization writes each non-transient field, so PictureVo, TaskStageListVo and the
     * list implementation must also be serializable at run time or writing throws
     * NotSerializableException.
     */
    private PictureVo titlePicture;
    private String requirement;
    private String barrierSuccessUrl;
    private String unlockUrl;
    private String backgroundUrl;
    /**
     * upColor and downColor are plain strings with no parsing here; any color format is up to
     * whoever reads them.
     */
    private String upColor;
    private String downColor;
    private List<TaskStageListVo> taskStageListVoArr;

    public PictureVo getTitlePicture() {
        return titlePicture;
    }

    public void setTitlePicture(PictureVo titlePicture) {
        this.titlePicture = titlePicture;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getUpColor() {
        return upColor;
    }

    public void setUpColor(String upColor) {
        this.upColor = upColor;
    }

    public String getDownColor() {
        return downColor;
    }

    public void setDownColor(String downColor) {
        this.downColor = downColor;
    }

    public List<TaskStageListVo> getTaskStageListVoArr() {
        return taskStageListVoArr;
    }

    public void setTaskStageListVoArr(List<TaskStageListVo> taskStageListVoArr) {
        this.taskStageListVoArr = taskStageListVoArr;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getBarrierSuccessUrl() {
        return barrierSuccessUrl;
    }

    public void setBarrierSuccessUrl(String barrierSuccessUrl) {
        this.barrierSuccessUrl = barrierSuccessUrl;
    }

    public String getUnlockUrl() {
        return unlockUrl;
    }

    public void setUnlockUrl(String unlockUrl) {
        this.unlockUrl = unlockUrl;
    }
}
