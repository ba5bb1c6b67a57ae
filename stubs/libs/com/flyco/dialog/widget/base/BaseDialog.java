// Stand-in for FlycoDialog's com.flyco.dialog.widget.base.BaseDialog, which no registry serves:
// a dialog whose content comes from onCreateView(), sized as a share of the screen through
// widthScale/heightScale, with setUiBeforShow() run once the content is in place.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    /** Share of the screen width; 1 fills it. */
    private float mWidthScale = 1f;
    /** Share of the screen height; 0 keeps the content's own height. */
    private float mHeightScale;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    public BaseDialog widthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    public BaseDialog heightScale(float heightScale) {
        mHeightScale = heightScale;
        return this;
    }

    /** Where the dialog sits on the screen. */
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = onCreateView();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * mWidthScale);
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (metrics.heightPixels * mHeightScale);
        LinearLayout root = new LinearLayout(mContext);
        root.setGravity(Gravity.CENTER);
        root.addView(content, new LinearLayout.LayoutParams(width, height));
        setContentView(root, new ViewGroup.LayoutParams(width, height));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.setGravity(gravity());
        setUiBeforShow();
    }
}
