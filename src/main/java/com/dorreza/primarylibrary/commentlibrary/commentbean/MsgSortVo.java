/*
 * Serializable holder with two Integer fields, msgSort and msgNo, and four Strings: name, icon,
 * content and time, all with plain accessors. The boxed Integer fields may be null, so unboxing
 * them into int throws NullPointerException. No serialVersionUID is declared, so changing the
 * fields breaks reading of copies serialized earlier.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class MsgSortVo implements Serializable {

    private Integer msgSort;
    private String name;
    private Integer msgNo;
    private String msgSortIcon;
    private String content;
    /**
     * Kept as an unparsed String, so ordering or comparing entries by time needs parsing first.
     */
    private String time;

    public Integer getMsgSort() {
        return msgSort;
    }

    public void setMsgSort(Integer msgSort) {
        this.msgSort = msgSort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(Integer msgNo) {
        this.msgNo = msgNo;
    }

    public String getMsgSortIcon() {
        return msgSortIcon;
    }

    public void setMsgSortIcon(String msgSortIcon) {
        this.msgSortIcon = msgSortIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
