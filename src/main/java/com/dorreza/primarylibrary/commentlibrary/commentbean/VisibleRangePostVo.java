/*
 * An id and idType to send. Both have setters, but only id can be read back, because idType has no
 * getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class VisibleRangePostVo implements Serializable {
    private Long id;
    private Integer idType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }
}
