package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book label (tag). isSelect is only the screen's choice state, false until a tap sets it.
 */
public class BookLabelVo implements Serializable {

    private Long id;
    private String name;
    public boolean isSelect;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
