/*
 * Request naming an item by id, with primitive collectType and contentType that default to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class CollectReq extends BaseReq {

	public int collectType;// 0 收藏 1 取消收藏
	public int contentType;// 收藏类型 1 绘本 ,2典藏
	public Long id;
}
