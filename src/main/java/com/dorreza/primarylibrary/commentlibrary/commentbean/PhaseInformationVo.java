/*
 * Read-only holder of a single phase name, which may be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PhaseInformationVo implements Serializable {
    private String phaseName;

    public String getPhaseName() {
        return phaseName;
    }
}
