/*
 * Holds an account and its students, and can reorder the students so the default one comes first.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class GetUserInfoResp extends BaseResponseVo {
	public AccountVo accountVo;
	public List<StudentVo> studentVoArr;
	/**
	 * Moves the first default student to index 0 in the same list: [A, B, C] with B default
	 * becomes [B, A, B, C], then [B, A, C].
	 */
	public List<StudentVo> getSortByDefaultList() {
		if (studentVoArr == null)
			return null;
		for (int i = 0, d = studentVoArr.size(); i < d; i++) {
			if (studentVoArr.get(i).defaultMark == DefaultMarkEnum.DEFULT.getNo()) {
				studentVoArr.add(0, studentVoArr.get(i));
				studentVoArr.remove((i+1));
				break;
			}
		}
		return studentVoArr;
	}
}
