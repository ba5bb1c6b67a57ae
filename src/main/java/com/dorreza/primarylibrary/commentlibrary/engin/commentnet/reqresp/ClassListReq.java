/*
 * Request carrying idArr as a single String, not a list.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class ClassListReq extends BaseReq {
	public String idArr;
}
