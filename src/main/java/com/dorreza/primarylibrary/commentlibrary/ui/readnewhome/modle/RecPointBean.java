/*
 * Serializable holder whose id, name and rec are fixed by the constructor, since no setters exist.
 * Getters return the name and rec.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class RecPointBean implements Serializable {
    private String name;
    private String rec;
    private Integer id;

    public RecPointBean(Integer id, String name, String rec) {
        this.id = id;
        this.name = name;
        this.rec = rec;
    }

    public String getName() {
        return name;
    }

    public String getRec() {
        return rec;
    }
}
