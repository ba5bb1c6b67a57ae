/*
 * Header data of an ordinary task: name, description, requirement text and title font color.
 */
package com.smart.reading.app.ui.studylesson.bean;

/**
 * 普通任务头部数据
 */
public class NormalTaskHeadInfoVo extends StudyInfoBaseVo{
    public String name;
    public String describe;
    /**
     * 任务要求
     */
    public String requirement;
    /**
     * 字体颜色
     */
    public String titleFontColor;
}
