/*
 * Shows a fit-centered image with a RelativeLayout, labelViewParent, centered over it inside a
 * full-size FrameLayout, and LabelView tags are drawn into that overlay. Callers store the
 * PostsPicVo through loadData, can size the overlay with setLabelViewParent, and then call
 * loadLabelView. After 500 ms, the first successful call draws every tag and starts its wave;
 * later calls only restart the waves of labels already drawn.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;

public class PictureTagLayout3 extends RelativeLayout {

    private Activity mContext;
    public ImageView imageView;
    private PostsPicVo data;
    public RelativeLayout labelViewParent;
    private boolean isloaded = false;

    private boolean isAttachedLoad = true;

    public PictureTagLayout3(Activity context) {
        super(context, null);
        init(context);
    }

    private void init(Activity context) {
        mContext = context;
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, rl);

        FrameLayout frameLayout = new FrameLayout(mContext);
        RelativeLayout.LayoutParams flRl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(frameLayout, flRl);

        labelViewParent = new RelativeLayout(mContext);
        // Wraps its content and stays centered until setLabelViewParent gives it an explicit size.
        FrameLayout.LayoutParams lvpRl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lvpRl.gravity = Gravity.CENTER;
        frameLayout.addView(labelViewParent, lvpRl);
    }

    /**
     * 设置动态的labelViewParent 大小
     * @param width
     * @param height
     */
    public void setLabelViewParent(int width, int height){
        // The params exist because init added labelViewParent to the FrameLayout; setting width
        // and height keeps the overlay centered at the given pixel size.
        ViewGroup.LayoutParams vpLayoutParm = labelViewParent.getLayoutParams();
        vpLayoutParm.width = width;
        vpLayoutParm.height = height;
        labelViewParent.setLayoutParams(vpLayoutParm);
    }

    public void loadData(PostsPicVo data, boolean isAttachedLoad) {
        this.isAttachedLoad = isAttachedLoad;

        this.data = data;
    }

    public PostsPicVo getData(){
        return data;
    }

    public void loadLabelView() {

        // Reads data when the delayed task runs, not when it is posted, so loadData may be called
        // just before this.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                // isloaded turns true only when data and its tag list were present, so a call made
                // before data arrives can draw the tags on a later call.
                if (!isloaded) {
                    if (data != null && data.getPostsPicSiteVoArr() != null) {

                        for (int i = 0; i < data.getPostsPicSiteVoArr().size(); i++) {
                            LabelView iv = new LabelView(getContext());
                            iv.draw(labelViewParent, data.getPostsPicSiteVoArr().get(i));
                            iv.wave();
                        }
                        isloaded = true;
                    }
                } else {

                    startWave();
                }
            }
        }, 500);
    }


    private void clear() {

        int count = labelViewParent.getChildCount();

        for (int i = 0; i < count; i++) {
            View v = labelViewParent.getChildAt(i);
            if (v instanceof LabelView) {
                removeView(v);
            }
        }
    }

    /**
     * Restarts the wave animation on each LabelView inside labelViewParent.
     */
    private void startWave() {
        int count = labelViewParent.getChildCount();

        for (int i = 0; i < count; i++) {
            View v = labelViewParent.getChildAt(i);
            if (v instanceof LabelView) {
                LabelView labelView = (LabelView) v;
                labelView.wave();
            }
        }
    }
}
