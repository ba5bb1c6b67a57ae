/*
 * Plain data for a study-info head row: name, title font color, description and requirement, plus
 * the inherited itemType.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean;

public class NormalTaskHeadInfoVo extends StudyInfoBaseVo {
    public String name;
    public String  titleFontColor;
    public String describe;
    //要求
    public String  requirement;
}
