/*
 * Response wrapper extending BaseResponseVo whose payload is a public list of ReadNewVo reports.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class PersonReportVo extends BaseResponseVo {

    public List<ReadNewVo> personalReportVos;
}
