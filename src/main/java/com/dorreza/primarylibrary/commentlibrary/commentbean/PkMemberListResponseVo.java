/*
 * Response payload that adds to BaseResponseVo a list of MemberListVo, one MemberListVo for the
 * current account, and a background image address. It carries the same two member fields as
 * PkMemberRankingResponseVo plus backgroundUrl. The two classes share no type, though, so code
 * written for one cannot take the other.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class PkMemberListResponseVo extends BaseResponseVo {
        private List<MemberListVo> memberListVoArr;
        private MemberListVo currentAccountVo;
        private String backgroundUrl;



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

        public String getBackgroundUrl() {
                return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
        }
}
