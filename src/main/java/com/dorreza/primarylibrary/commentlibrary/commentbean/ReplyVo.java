/*
 * Holds one reply. issAccountVo, accountVo, content and timestamp are public and set directly, and
 * issAccountVo and timestamp have no getter. id and time have getters only.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class ReplyVo implements Serializable {
    public AccountVo issAccountVo;
    public AccountVo accountVo;
    public String content;
    public Long timestamp;
    private Long id;
    private String time;

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
