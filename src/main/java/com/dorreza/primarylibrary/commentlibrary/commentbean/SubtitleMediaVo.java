/*
 * Holds one URL string, read through its getter only.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class SubtitleMediaVo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
