package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicSiteVo;

/**
 * One label on a picture: the label's name on a dark tag. Its place on the picture is kept
 * in the label's PostsPicSiteVo as fractions of the parent's size, so a label placed while
 * editing shows at the same spot on a picture of another size.
 */
public class LabelView extends TextView {

    private PostsPicSiteVo tagInfo;

    public LabelView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundColor(0x99000000);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void init(PostsPicSiteVo info) {
        tagInfo = info;
        setText(info.getName());
    }

    public PostsPicSiteVo getTagInfo() {
        return tagInfo;
    }

    /** Shows a stored label at the place its info holds. */
    public void draw(ViewGroup parent, PostsPicSiteVo info) {
        init(info);
        parent.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float x = info.getX() == null ? 0 : info.getX();
        float y = info.getY() == null ? 0 : info.getY();
        place((int) (x * parent.getWidth()), (int) (y * parent.getHeight()));
    }

    /** Adds a new label at the given point of the parent and records that place. */
    public void addTo(ViewGroup parent, int left, int top) {
        parent.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateLocation(left, top);
    }

    /** Moves the label to the given point of its parent and records it in the label's info. */
    public void updateLocation(int left, int top) {
        ViewGroup parent = (ViewGroup) getParent();
        int width = parent == null ? 0 : parent.getWidth();
        int height = parent == null ? 0 : parent.getHeight();
        left = Math.max(0, width > getWidth() ? Math.min(left, width - getWidth()) : left);
        top = Math.max(0, height > getHeight() ? Math.min(top, height - getHeight()) : top);
        if (tagInfo != null) {
            tagInfo.setX(width > 0 ? (float) left / width : 0f);
            tagInfo.setY(height > 0 ? (float) top / height : 0f);
        }
        place(left, top);
    }

    private void place(int left, int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    /** A short pulse that draws the eye to the label. */
    public void wave() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(300);
        pulse.setRepeatMode(ScaleAnimation.REVERSE);
        pulse.setRepeatCount(1);
        startAnimation(pulse);
    }
}
