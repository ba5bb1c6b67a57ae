/*
 * Serializable task entry whose id, name and type are fixed by the constructor. Only the type is
 * exposed, as a boxed Integer.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class TaskCenterBean implements Serializable {
    private Integer type;
    private Integer id;
    private String name;

    public TaskCenterBean(Integer id, String name, Integer type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
