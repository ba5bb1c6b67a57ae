/*
 * Holds one URL string, readable only through its getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class SeparateMediaVo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
