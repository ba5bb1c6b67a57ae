/*
 * Event payload with one boolean flag, false unless the poster sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxUpdateTaskMessage {
    private boolean isUpdateTaskFlag = false;

    public boolean isUpdateTaskFlag() {
        return isUpdateTaskFlag;
    }

    public void setUpdateTaskFlag(boolean updateTaskFlag) {
        isUpdateTaskFlag = updateTaskFlag;
    }
}
