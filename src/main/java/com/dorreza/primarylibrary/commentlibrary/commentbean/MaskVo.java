/*
 * Read-only pair of two Integer codes, key and type, either of which may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class MaskVo implements Serializable {
    private Integer key;
    private Integer type;

    public Integer getKey() {
        return key;
    }

    public Integer getType() {
        return type;
    }
}
