/*
 * Response payload that adds to BaseResponseVo a list of MemberListVo and a separate MemberListVo
 * for the current account. Nothing here says whether the current account also appears inside the
 * list, so code should not assume either way.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class PkMemberRankingResponseVo extends BaseResponseVo {
    private List<MemberListVo> memberListVoArr;
    private MemberListVo currentAccountVo;

    public List<MemberListVo> getMemberListVoArr() {
        return memberListVoArr;
    }

    public void setMemberListVoArr(List<MemberListVo> memberListVoArr) {
        this.memberListVoArr = memberListVoArr;
    }

    public MemberListVo getCurrentAccountVo() {
        return currentAccountVo;
    }

    public void setCurrentAccountVo(MemberListVo currentAccountVo) {
        this.currentAccountVo = currentAccountVo;
    }
}
