/*
 * Footer data of a study item: font color, task records, reading steps, background color and title
 * picture, held as public fields with no logic.
 */
package com.smart.reading.app.ui.studylesson.bean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PictureVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskGroundColorVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo;

import java.util.List;

/**
 * 尾部的基本信息
 */
public class FootInfoVo extends StudyInfoBaseVo{
    public String fontColor;
    public List<TaskRecordVo> taskRecordVoArr;
    public String readingSteps;

    /**
     * 背景色
     */
    public TaskGroundColorVo taskGroundColor;

    public PictureVo taskListTitleFileUrl;

}
