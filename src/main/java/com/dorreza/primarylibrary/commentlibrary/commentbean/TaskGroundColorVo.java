/*
 * A pair of strings, up and down, each read-only and null until filled.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class TaskGroundColorVo implements Serializable {
    private String up;
    private String down;

    public String getUp() {
        return up;
    }

    public String getDown() {
        return down;
    }
}
