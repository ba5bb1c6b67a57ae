/*
 * Event payload with one boolean flag, false unless the poster sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxCommitNoteMessage {

    private boolean isAddNoteFlag = false;

    public boolean isAddNoteFlag() {
        return isAddNoteFlag;
    }

    public void setAddNoteFlag(boolean addNoteFlag) {
        isAddNoteFlag = addNoteFlag;
    }
}
