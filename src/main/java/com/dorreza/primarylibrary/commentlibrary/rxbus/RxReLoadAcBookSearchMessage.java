/*
 * Event payload with one boolean flag, false unless the poster sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxReLoadAcBookSearchMessage {
    private boolean isReloadFlag = false;

    public boolean isReloadFlag() {
        return isReloadFlag;
    }

    public void setReloadFlag(boolean reloadFlag) {
        isReloadFlag = reloadFlag;
    }
}
