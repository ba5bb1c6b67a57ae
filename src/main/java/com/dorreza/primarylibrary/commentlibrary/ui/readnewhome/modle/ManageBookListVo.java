/*
 * Serializable, read-only book list entry with a picture and a count. Every value is a boxed or
 * reference type with no setter, so any getter may return null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class ManageBookListVo implements Serializable {
    private Integer id;
    private String name;
    private String picUrl;
    private Integer count;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getCount() {
        return count;
    }
}
