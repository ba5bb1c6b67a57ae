/*
 * Serializable account data with public fields; the six-argument constructor fills identity and
 * profile fields only, leaving score at 0 and levelMsg and accountUUID null until they are set
 * directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class AccountVo implements Serializable {

    public Long accountId;
    public String headUrl;
    public Integer sexType;
    public String birthday;
    public String nickname;
    public Integer accountType;
    public int score;
    public String levelMsg;
    public String accountUUID;

    public AccountVo() {
    }

    public AccountVo(Long accountId, String headUrl, Integer sexType, String birthday, String nickname, Integer accountType) {
        this.accountId = accountId;
        this.headUrl = headUrl;
        this.sexType = sexType;
        this.birthday = birthday;
        this.nickname = nickname;
        this.accountType = accountType;
    }
}
