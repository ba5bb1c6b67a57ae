/*
 * Common base for the study item beans. itemType holds one of the six type codes declared here,
 * from head to end.
 */
package com.smart.reading.app.ui.studylesson.bean;

public class StudyInfoBaseVo {
    public static final int HEAD_TYPE = 1;
    public static final int PIC_FILE_TYPE = 2;
    public static final int VIDEO_FILE_TYPE = 3;
    public static final int MP3_FILE_TYPE = 4;
    public static final int OTHER_FILE_TYPE = 5;
    public static final int END_TYPE = 6;

    public int itemType;
}
