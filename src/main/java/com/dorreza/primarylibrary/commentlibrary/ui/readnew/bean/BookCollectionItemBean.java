/*
 * Serializable holder of an id, a name, tv, ts and tc, all fixed by the constructor because no
 * setters exist. Getters return the name, tv, ts and tc.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean;

import java.io.Serializable;

public class BookCollectionItemBean implements Serializable {
    private String name;
    private String tv;
    private String ts;
    private String tc;
    private Integer id;

    public BookCollectionItemBean(Integer id, String name, String tv, String ts, String tc) {
        this.id = id;
        this.name = name;
        this.tv = tv;
        this.ts = ts;
        this.tc = tc;
    }

    public String getName() {
        return name;
    }

    public String getTv() {
        return tv;
    }

    public String getTs() {
        return ts;
    }

    public String getTc() {
        return tc;
    }
}
