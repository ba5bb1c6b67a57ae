/*
 * A plain name and number pair with getters and setters. Both fields are boxed, so either can be
 * null, and unboxing a null no throws NullPointerException.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.model;

import java.io.Serializable;

public class EnumVo implements Serializable {
    private String name;
    private Integer no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }
}
