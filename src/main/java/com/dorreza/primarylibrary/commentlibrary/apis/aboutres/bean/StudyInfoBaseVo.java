/*
 * Base type for study-info list items: itemType is an int field for the row kind, and the six
 * constants name the values 1 through 6.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean;

public class StudyInfoBaseVo {
    public static final int HEAD_TYPE = 1;//学习说明
    public static final int PIC_FILE_TYPE = 2;//图片
    public static final int VIDEO_FILE_TYPE = 3;//视频
    public static final int MP3_FILE_TYPE = 4;//mp3文件
    public static final int OTHER_FILE_TYPE = 5;//其他文件
    public static final int END_TYPE = 6;//结尾
    public int itemType;
}
