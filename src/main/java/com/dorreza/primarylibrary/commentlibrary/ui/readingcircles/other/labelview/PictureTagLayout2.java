/*
 * A RelativeLayout that shows a center-cropped picture and overlays LabelView tags taken from a
 * PostsPicVo. setData stores the data and loads the image. Once the view is attached, a delayed
 * task draws each saved tag a single time, guarded by isloaded. In edit mode the touch listener
 * follows each press: releasing on a label without moving removes it from both the view and the
 * data list, dragging a label moves it, and tapping empty space opens the tag dialog. addLabel
 * puts new tags at the last press point and appends their info to the data list, so setData must
 * be called first.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog.DialogTags;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class PictureTagLayout2 extends RelativeLayout implements View.OnTouchListener {
    /**
     * Largest movement in pixels on each axis, exclusive, for a press and release to count as a
     * tap rather than a drag.
     */
    private static final int CLICKRANGE = 5;

    Activity mContext;
    public ImageView imageView;
    private PostsPicVo data;
    private LabelView touchView;
    private LabelView clickView;
    /**
     * When false, onTouch returns false and the layout ignores touches.
     */
    private boolean isEdit = true;
    boolean isloaded = false;
    /**
     * Point of the latest ACTION_DOWN; addLabel also uses it as the position for a new tag.
     */
    int startX = 0;
    int startY = 0;
    /**
     * Left and top of the pressed label at press time, so a drag is applied relative to where the
     * label started.
     */
    int startTouchViewLeft = 0;
    int startTouchViewTop = 0;

    public PictureTagLayout2(Activity context) {
        super(context, null);
        init(context);
    }

    public PictureTagLayout2(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public PostsPicVo getData() {
        return data;
    }

    public void setData(PostsPicVo data) {

        this.data = data;
        CommonUtils.loadImageLocal(mContext,imageView,data.getFileUrl());

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs 200 ms later; isloaded keeps the saved tags from being drawn again if the view is
        // attached a second time.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isloaded && data != null && data.getPostsPicSiteVoArr() != null) {
                    for (int i = 0; i < data.getPostsPicSiteVoArr().size(); i++) {
                        LabelView iv = new LabelView(getContext());
                        iv.draw(PictureTagLayout2.this, data.getPostsPicSiteVoArr().get(i));
                    }
                    isloaded = true;
                }

            }
        },200);

        // Runs at once, before the delayed task adds saved tags, so only labels already present
        // start waving here.
        startWave();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    private void init(Activity context) {
        setOnTouchListener(this);
        mContext = context;

        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(imageView, rl);
    }

    /**
     * A null or empty name adds nothing.
     */
    public void addLabel(String name) {
        if (!TextUtils.isEmpty(name)) {
            PostsPicSiteVo postsPicSiteVo = new PostsPicSiteVo();
            postsPicSiteVo.setName(name);
            addLabel(postsPicSiteVo);
        }
    }

    public void showDialog() {
        new DialogTags(mContext).show();
    }

    /**
     * Requires setData to have been called with a data object whose tag list is non-null, since
     * the new tag's info is appended to that list.
     */
    public void addLabel(PostsPicSiteVo pic) {
        if (pic == null) {
            return;
        }

        LabelView iv = new LabelView(getContext());
        iv.init(pic);
        iv.addTo(this, startX, startY);
        iv.wave();

        data.getPostsPicSiteVoArr().add(iv.getTagInfo());

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed.
        if (!isEdit) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                int widthken = Math.abs(currentX - startX);
                int heightken = Math.abs(currentY - startY);

                // Example: down at (100,100) and up at (103,98) gives offsets 3 and 2, both under
                // 5, so this is a tap, and a tap on a label deletes it.
                if (touchView != null && widthken < CLICKRANGE && heightken < CLICKRANGE) {
                    this.removeView(touchView);

                    data.getPostsPicSiteVoArr().remove(touchView.getTagInfo());

                    touchView = null;
                } else if (widthken < CLICKRANGE && heightken < CLICKRANGE) {
                    //点击添加 标签
                  showDialog();
                }
                // Cleared after every release so later MOVE events can't drag a label without a
                // new DOWN.
                touchView = null;
                break;
            }
            case MotionEvent.ACTION_DOWN: {

                // Reset first; hasView sets touchView only when the press lands on a label.
                touchView = null;
                startX = (int) event.getX();
                startY = (int) event.getY();
                if (hasView(startX, startY)) {
                    startTouchViewLeft = touchView.getLeft();
                    startTouchViewTop = touchView.getTop();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // moveView does nothing if the press did not start on a label.
                moveView((int) event.getX(), (int) event.getY());
                break;
            }
        }

        return true;
    }

    private void moveView(int currentX, int currentY) {
        if (touchView == null) {
            return;
        }

        // New position = position at press + finger offset. Example: label left 50, press at x
        // 100, finger now at 130 gives left 80.
        touchView.updateLocation(currentX - startX + startTouchViewLeft, currentY - startY + startTouchViewTop);
        touchView.invalidate();
    }

    /**
     * Hit-tests LabelView children in child order and takes the first one whose bounds contain the
     * point. That label is brought to the front so it draws above the others, and it is stored in
     * touchView.
     */
    private boolean hasView(int currentX, int currentY) {
        int count = getChildCount();
        boolean hasView = false;

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            if (v instanceof LabelView) {
                int left = (int) v.getX();
                int top = (int) v.getY();
                int right = v.getRight();
                int bottom = v.getBottom();
                if (new Rect(left, top, right, bottom).contains(currentX, currentY)) {
                    touchView = (LabelView) v;
                    touchView.bringToFront();
                    hasView = true;
                    break;
                }
            }
        }

        if (!hasView) {
            touchView = null;
        }
        return hasView;
    }

    private void clear() {

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof LabelView) {
                removeView(v);
            }
        }
    }

    /**
     * Restarts the wave animation on every LabelView that is a direct child.
     */
    private void startWave() {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof LabelView) {
                LabelView labelView = (LabelView) v;
                labelView.wave();
            }
        }
    }
}
