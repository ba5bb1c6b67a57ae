/*
 * Request extending BaseReq with a boxed taskRecordId and the student ids held together in one
 * String.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 邀请学员信息
 */

public class InviteStudentReq extends BaseReq {

    public Long taskRecordId;

    // 学员id
    public String studentIds;

}
