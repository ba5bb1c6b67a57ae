/*
 * Event payload with one boolean flag, false unless the poster sets it.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxSwitchBookMessage {

    private boolean isSwitchFlag = false;

    public boolean isSwitchFlag() {
        return isSwitchFlag;
    }

    public void setSwitchFlag(boolean switchFlag) {
        isSwitchFlag = switchFlag;
    }
}
