/*
 * Response object that adds a jump state, a student id, a token, user and account details and a
 * list of students to BaseResponseVo. Every field is private and reached only through its getter
 * and setter, and each is a reference type, so any value the response lacks reads as null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserInfoVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class BindUserMsgConfirmResponseVo extends BaseResponseVo {

	private Integer jumpState;
	private Long studentId;
	private UserInfoVo userInfoVo;
	private String token;
	private AccountVo accountVo;
	/**
	 * The setter stores the list reference as given and the getter returns it, so changes made
	 * through either side show up in this object.
	 */
	private List<StudentVo> studentVoArr;


	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getJumpState() {
		return jumpState;
	}

	public void setJumpState(Integer jumpState) {
		this.jumpState = jumpState;
	}

	public Long getStudentId() {
		return studentId;
	}

	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}

	public UserInfoVo getUserInfoVo() {
		return userInfoVo;
	}

	public void setUserInfoVo(UserInfoVo userInfoVo) {
		this.userInfoVo = userInfoVo;
	}

	public AccountVo getAccountVo() {
		return accountVo;
	}

	public void setAccountVo(AccountVo accountVo) {
		this.accountVo = accountVo;
	}

	public List<StudentVo> getStudentVoArr() {
		return studentVoArr;
	}

	public void setStudentVoArr(List<StudentVo> studentVoArr) {
		this.studentVoArr = studentVoArr;
	}
}
