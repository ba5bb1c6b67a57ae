/*
 * Response object holding one ThemeBookListVo in a field named interestBookListVo and a list of
 * RPBookListVo. Both are private and reached only through accessors, which store and return
 * references as given, so a changed list shows up here too.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class InterestBookListInfoResponseVo extends BaseResponseVo {

	private ThemeBookListVo interestBookListVo;
	private List<RPBookListVo> bookListVoArr;

	public ThemeBookListVo getInterestBookListVo() {
		return interestBookListVo;
	}

	public void setInterestBookListVo(
			ThemeBookListVo interestBookListVo) {
		this.interestBookListVo = interestBookListVo;
	}

	public List<RPBookListVo> getBookListVoArr() {
		return bookListVoArr;
	}

	public void setBookListVoArr(
			List<RPBookListVo> bookListVoArr) {
		this.bookListVoArr = bookListVoArr;
	}
}
