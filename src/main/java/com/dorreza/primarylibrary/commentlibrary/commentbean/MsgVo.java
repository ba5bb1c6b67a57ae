/*
 * Read-only holder of one message: a jump code, a JumpJson target, the sender's account, display
 * time text, content and timestamp.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class MsgVo implements Serializable {
    private Integer msgJump;
    private JumpJson jumpJson;
    private AccountVo accountVo;
    private String time;
    private String content;
    private Long timestamp;

    public Integer getMsgJump() {
        return msgJump;
    }

    public JumpJson getJumpJson() {
        return jumpJson;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Nested target that pairs a type code with an id. Both are boxed and may be null, and
     * getJumpJson itself may return null.
     */
    public static class JumpJson implements Serializable {
        private Integer type;
        private Long id;

        public Integer getType() {
            return type;
        }

        public Long getId() {
            return id;
        }
    }
}
