// Stand-in for FlycoDialog's com.flyco.dialog.listener.OnBtnClickL, which no registry serves:
// the listener a NormalDialog calls when one of its buttons is tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
