/*
 * Serializable pair of a numeric type and a URL string, read through getters only; type is an
 * Integer and may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo;

import java.io.Serializable;

public class HtmlUrlList implements Serializable {
    private Integer type;
    private String url;

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
