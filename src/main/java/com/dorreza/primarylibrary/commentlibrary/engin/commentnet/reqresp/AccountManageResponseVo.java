/*
 * Response object that adds a nullable bindStatus and a mainAccount string to the fields of
 * BaseResponseVo, each read and written through plain accessors.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class AccountManageResponseVo extends BaseResponseVo {

	private Integer bindStatus;

	private String  mainAccount;

	public Integer getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(Integer bindStatus) {
		this.bindStatus = bindStatus;
	}

	public String getMainAccount() {
		return mainAccount;
	}

	public void setMainAccount(String mainAccount) {
		this.mainAccount = mainAccount;
	}
}
