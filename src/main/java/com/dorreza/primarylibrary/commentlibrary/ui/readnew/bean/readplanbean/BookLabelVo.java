package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean;

import java.io.Serializable;

/**
 * A label shown under a recommended book of a reading plan.
 */
public class BookLabelVo implements Serializable {

    private Long id;
    private String name;
    private String iconUrl;

    public BookLabelVo(Long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }
}
