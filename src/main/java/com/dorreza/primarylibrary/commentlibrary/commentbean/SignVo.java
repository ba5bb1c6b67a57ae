/*
 * Pairs an id with a signNo count, both boxed, so either reads back as null when never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class SignVo {
    /*
    		"id":签字 , 跳转用id
			"signNo":签字数目
     */

    private Long id;
    private Integer signNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSignNo() {
        return signNo;
    }

    public void setSignNo(Integer signNo) {
        this.signNo = signNo;
    }
}
