/*
 * Request adding one nullable clickType to the BaseReq fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ClickTypeVo extends BaseReq {

	/**
	 * 点击类型
	 */
	public Integer clickType;

}
