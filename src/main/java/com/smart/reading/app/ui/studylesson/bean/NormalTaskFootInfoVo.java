/*
 * Footer data of an ordinary task: the number of submitting students and a list of accounts.
 */
package com.smart.reading.app.ui.studylesson.bean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;

import java.util.List;

/**
 * 普通任务尾部数据
 */
public class NormalTaskFootInfoVo extends StudyInfoBaseVo{
    public Integer submitNo;//已经提交的学生数
    public List<AccountVo> accountVoArr;

}
