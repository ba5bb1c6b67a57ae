/*
 * Header data of a study item: theme type name, author details, content text, daily-lesson styling
 * and the lesson count, held as plain public fields.
 */
package com.smart.reading.app.ui.studylesson.bean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PictureVo;

/**
 * 头部的基本信息
 */
public class HeadInfoVo extends StudyInfoBaseVo{
    public String subjectThemeTypeName;
    public String nickname;
    public String company;
    public String headFileUrl;
    public String content;

    /**每日一课背景色*/
    public String statusBackgroundUrl;
    /**每日一课字体颜色*/
    public String fontColor;
    /**每日一课Title背景色*/
    public PictureVo titlePictureVo;
    /**课程总数*/
    public Integer num;

}
