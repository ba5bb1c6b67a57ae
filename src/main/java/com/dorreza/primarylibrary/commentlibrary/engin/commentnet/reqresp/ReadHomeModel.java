/*
 * Read home data: class id and name, today's read count, a read duration and a list of ReadWorkVo
 * items.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.ArrayList;

public class ReadHomeModel extends BaseResponseVo {

    public Long classesId;
    public String classesName;
    public Integer todayReadNo;
    public Integer readDuration;
    /**
     * Declared as ArrayList, not List, so any value assigned here must be an ArrayList.
     */
    public ArrayList<ReadWorkVo> readWorkVos;
}
