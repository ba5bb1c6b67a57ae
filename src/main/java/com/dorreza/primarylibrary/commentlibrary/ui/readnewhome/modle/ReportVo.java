/*
 * Serializable, read-only named float value. getValue returns a boxed Float that may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class ReportVo implements Serializable {
    private Float value;
    private String name;

    public Float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
