/*
 * Request body extending BaseReq with two nullable ids: id and subjectId.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ProjectListVoReq  extends BaseReq {

    public Long id;
    public Long subjectId;
}
