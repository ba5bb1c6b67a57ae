// Stand-in for FlycoDialog's com.flyco.dialog.widget.base.BottomBaseDialog, which no registry
// serves: a BaseDialog that sits at the bottom of the screen, full width.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog extends BaseDialog {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }
}
