/*
 * Paged request for book lists. rowSize starts at 10, pageNo and pageRecordNo start at 0, and the
 * boxed fields start null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 获取书单列表
 */

public class BookListNewReq extends BaseReq {


    /**
     * type : 0
     * pageNo : 0
     * rowSize : 0
     * pageRecordNo : 0
     */
    public Integer type;
    public int pageNo;
    public int rowSize = 10;
    public int pageRecordNo;
  public Long bltsId;
    public Long timestamp;
}
