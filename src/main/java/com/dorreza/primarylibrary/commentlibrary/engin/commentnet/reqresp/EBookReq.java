/*
 * Request naming a book by a nullable Integer id and a systemMark string.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class EBookReq extends BaseReq {
	public Integer bookId;

	public String systemMark;
}
