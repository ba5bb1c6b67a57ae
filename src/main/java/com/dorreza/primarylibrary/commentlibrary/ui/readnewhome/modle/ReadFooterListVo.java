/*
 * Response wrapper extending BaseResponseVo whose payload is a public ArrayList of
 * MyFootPrintDetailVo entries, which may be null when absent.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.MyFootPrintDetailVo;

import java.util.ArrayList;

public class ReadFooterListVo extends BaseResponseVo {

    public ArrayList<MyFootPrintDetailVo> readFootPrintVos;

}
