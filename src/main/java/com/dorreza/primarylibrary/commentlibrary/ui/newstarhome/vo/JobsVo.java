/*
 * Request body extending BaseReq with a Long score job id and a Long student id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class JobsVo extends BaseReq {
    public Long scoreJobsId;
    public Long studentId;

}
