/*
 * Paging request fields; pageNo and pageRecordNo start at 0, while the Long and Integer fields
 * start as null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BasePageReq extends BaseReq {
	public int pageNo;
	/**
	 * Page size sent when a caller does not set one.
	 */
	public int rowSize=10;
    public  Long  timestamp;
    public Long invalidTimestamp;
	/**
	 * 在校同学   0：毕业前全部  ；1 当前年级最新
	 */
	public Integer  disposeProgress;
	public int pageRecordNo;
}
