/*
 * Request extending BaseReq with two public fields set directly: the published theme id and a step
 * code.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class TaskListReq extends BaseReq {
    /*
            "publishThemeId": "发布主题ID（ID有值）",
            "step": "步骤 0老师端 1学生端"
     */
    public Integer publishThemeId;
    public Integer step;
}
