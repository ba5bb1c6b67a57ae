/*
 * Event payload with two separate boolean flags, both false by default; a subscriber checks each
 * one on its own.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxReLoadWebMessage {

    private boolean isReLoadFlag = false;
    private boolean isFinishFlag = false;

    public boolean isReLoadFlag() {
        return isReLoadFlag;
    }

    public void setReLoadFlag(boolean reLoadFlag) {
        isReLoadFlag = reLoadFlag;
    }

    public boolean isFinishFlag() {
        return isFinishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        isFinishFlag = finishFlag;
    }
}
