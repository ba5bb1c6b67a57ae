/*
 * Response payload that adds to BaseResponseVo a list of UserBattleVo, a separate MemberListVo for
 * the current account, and a page number.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MyBattleResponseVo extends BaseResponseVo {

    private List<UserBattleVo> userBattleVoArr;
    private MemberListVo currentAccountVo;
    /**
     * Boxed and null until set; unboxing it to int for paging arithmetic throws
     * NullPointerException.
     */
    private Integer pageNo;

    public MemberListVo getCurrentAccountVo() {
        return currentAccountVo;
    }

    public void setCurrentAccountVo(MemberListVo currentAccountVo) {
        this.currentAccountVo = currentAccountVo;
    }

    public List<UserBattleVo> getUserBattleVoArr() {
        return userBattleVoArr;
    }

    public void setUserBattleVoArr(List<UserBattleVo> userBattleVoArr) {
        this.userBattleVoArr = userBattleVoArr;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
