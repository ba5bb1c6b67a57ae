/*
 * Event payload with one boolean flag, false unless the poster sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxFinishReadAddMessage {
    private boolean isFinishFlag = false;

    public boolean isFinishFlag() {
        return isFinishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        isFinishFlag = finishFlag;
    }
}
