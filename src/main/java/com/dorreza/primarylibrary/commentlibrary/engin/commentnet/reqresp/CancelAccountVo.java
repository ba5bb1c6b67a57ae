/*
 * Plain holder with an open flag, a time value and separate tip strings for Android and iOS.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

public class CancelAccountVo {

    /**
     * A primitive, so it reads false when unset, while time, an Integer, reads null.
     */
    private boolean open;
    private Integer time;


    private String tipAndroid;
    private String tipIos;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getTipAndroid() {
        return tipAndroid;
    }

    public void setTipAndroid(String tipAndroid) {
        this.tipAndroid = tipAndroid;
    }

    public String getTipIos() {
        return tipIos;
    }

    public void setTipIos(String tipIos) {
        this.tipIos = tipIos;
    }
}
