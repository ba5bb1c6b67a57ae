/*
 * Response that adds login results to BaseResponseVo: a jumpState, a token, an AccountVo, a list
 * of StudentVo and a UserInfoVo. Each is private and exposed only through a getter, with no
 * setters, so callers read but never change them. Every one is a reference type and may be null,
 * so callers check each before use.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserInfoVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class WebChartLoginResponseVo extends BaseResponseVo {
    private Integer jumpState;
    private String token;
    private AccountVo accountVo;
    private List<StudentVo> studentVoArr;
    private UserInfoVo userInfoVo;

    /**
     * Boxed Integer, so comparing it with == against another Integer, or unboxing it when null,
     * can go wrong; compare it with equals or check for null first.
     */
    public Integer getJumpState() {
        return jumpState;
    }

    public String getToken() {
        return token;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    /**
     * May be null as well as empty, so check both before taking the first student.
     */
    public List<StudentVo> getStudentVoArr() {
        return studentVoArr;
    }

    public UserInfoVo getUserInfoVo() {
        return userInfoVo;
    }
}
