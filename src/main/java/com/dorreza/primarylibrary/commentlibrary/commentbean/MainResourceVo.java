/*
 * Holds the visual resources for one screen, exposed only through getter and setter pairs with no
 * checks or defaults: image addresses, a font color, and nested color, picture and player-style
 * objects. Every reference field starts null and stays null until its setter is called, so readers
 * must handle null. The class is Serializable but declares no serialVersionUID. Adding, removing
 * or retyping a field therefore changes the computed one, and copies serialized earlier then fail
 * to read back.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes each non-null nested object, so each of those
 * types must be serializable too, or writing throws NotSerializableException.
 */
public class MainResourceVo implements Serializable {

    private BackgroundColorVo backgroundColor;
    private String headFileUrl;//头部图片地址
    private String footFileUrl;//底部图片地址
    private String statusBackgroundUrl;

    /**
     * This one is a PictureVo object, not a String address like the head and foot fields.
     */
    private PictureVo taskListTitleFileUrl;
    /**
     * Kept as a raw String; nothing here parses or checks its format.
     */
    private String fontColor;//字体颜色
    private TaskButtonColorVo taskButtonColor;
    private String themeTitleFileUrl;
    private TaskGroundColorVo taskGroundColor;
    private PlayerStyleSiteVo playerStyleSite;




    public BackgroundColorVo getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(BackgroundColorVo backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public TaskButtonColorVo getTaskButtonColor() {
        return taskButtonColor;
    }

    public void setTaskButtonColor(TaskButtonColorVo taskButtonColor) {
        this.taskButtonColor = taskButtonColor;
    }

    public String getHeadFileUrl() {
        return headFileUrl;
    }

    public void setHeadFileUrl(String headFileUrl) {
        this.headFileUrl = headFileUrl;
    }

    public String getFootFileUrl() {
        return footFileUrl;
    }

    public void setFootFileUrl(String footFileUrl) {
        this.footFileUrl = footFileUrl;
    }

    public String getStatusBackgroundUrl() {
        return statusBackgroundUrl;
    }

    public void setStatusBackgroundUrl(String statusBackgroundUrl) {
        this.statusBackgroundUrl = statusBackgroundUrl;
    }

    public PictureVo getTaskListTitleFileUrl() {
        return taskListTitleFileUrl;
    }

    public void setTaskListTitleFileUrl(PictureVo taskListTitleFileUrl) {
        this.taskListTitleFileUrl = taskListTitleFileUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getThemeTitleFileUrl() {
        return themeTitleFileUrl;
    }

    public void setThemeTitleFileUrl(String themeTitleFileUrl) {
        this.themeTitleFileUrl = themeTitleFileUrl;
    }

    public TaskGroundColorVo getTaskGroundColor() {
        return taskGroundColor;
    }

    public void setTaskGroundColor(TaskGroundColorVo taskGroundColor) {
        this.taskGroundColor = taskGroundColor;
    }

    public PlayerStyleSiteVo getPlayerStyleSite() {
        return playerStyleSite;
    }

    public void setPlayerStyleSite(PlayerStyleSiteVo playerStyleSite) {
        this.playerStyleSite = playerStyleSite;
    }
}
