/*
 * Draws a circular progress ring with text in its middle, either a percentage or two hint lines.
 * Colors, stroke width, maximum, progress and text mode come from XML attributes in the
 * constructor, and setters change the progress, maximum and hints afterwards. Every draw works out
 * the geometry again from the current size and sweeps the progress arc clockwise from the top by
 * progress/max of a full turn. Only the two progress setters request a redraw; the maximum and the
 * hints take effect at the next draw.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 用于显示流程的进度圈，主要用于 显示 百分比 以及提示
 *
 */
public class CircleProgressView extends View {

    private static final String TAG = "CircleProgressBar";

    private static final int DEFAULT_PROGRESS_COLOR = 0xFFFF7171;
    private static final int DEFAULT_BG_PROGRESS_COLOR = 0xFFF2F2F2;

    private static final int DEFAULT_MAX_PROGRESS = 100;
    private static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_LINESTROKEWIDTH = 5;

    //显示文字的样式,0：显示进度，1：显示两行提示

    private static final int SHOW_PRECENT = 0;
    private static final int SHOW_HINT = 1;


    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private int bgProgressColor = DEFAULT_BG_PROGRESS_COLOR;



    private int mMaxProgress = DEFAULT_MAX_PROGRESS;
    private int mProgress = DEFAULT_PROGRESS;
    /**
     * Field initializers run after the View constructor, so getResources() is available here; this
     * dp value is also the fallback when XML gives no stroke width.
     */
    private int mCircleLineStrokeWidth = dp2px(DEFAULT_LINESTROKEWIDTH);

    private String mTxtHint1;
    private String mTxtHint2;

    private int showTxtType = 0;

    //绘制时控制文本绘制的范围
    private  final Paint mPaint;
    private final RectF mRectF;
    private final Context mContext;
    private final int mTxtStrokeWidth = 1;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        obtainStyledAttributes(attrs);
        mRectF = new RectF();
        mPaint = new Paint();
    }

    /**
     * 初始化自定义属性
     *
     * @param attrs AttributeSet
     */
    private void obtainStyledAttributes(AttributeSet attrs) {
        // Each attribute missing from XML keeps its default, and the array is recycled once read;
        // the constructor calls this before mRectF and mPaint are created, so it must not touch
        // them.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar);
        progressColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_progress_cir_color, DEFAULT_PROGRESS_COLOR);
        bgProgressColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_progress_cir_bg_color, DEFAULT_BG_PROGRESS_COLOR);
        mCircleLineStrokeWidth = (int) typedArray.getDimension(R.styleable.CustomCircleProgressBar_progress_cir_lineStrokeWidth, mCircleLineStrokeWidth);
        mMaxProgress = typedArray.getInt(R.styleable.CustomCircleProgressBar_progress_cir_max, DEFAULT_MAX_PROGRESS);
        mProgress = typedArray.getInt(R.styleable.CustomCircleProgressBar_progress_cir_pro, DEFAULT_PROGRESS);
        showTxtType = typedArray.getInt(R.styleable.CustomCircleProgressBar_progress_text_show, SHOW_PRECENT);
        typedArray.recycle();
    }

    /**
     * Implement this to do your drawing.
     *
     * @param canvas the canvas on which the background will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Both sides take the smaller value, so on a non-square view the ring is a circle anchored
        // at the top-left, not centered: 300 by 200 gives a 200-pixel circle spanning x 0 to 200.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }

        //draw arc
        mPaint.setAntiAlias(true);
        mPaint.setColor(bgProgressColor);
        // 整个背景
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the path, so the bounds are inset by half its width or the
        // outer half of the ring would be clipped; a 10-pixel stroke on a 200-pixel side gives a
        // rect from 5 to 195.
        mRectF.left = mCircleLineStrokeWidth / 2;
        mRectF.top = mCircleLineStrokeWidth / 2;
        mRectF.right = width - mCircleLineStrokeWidth / 2;
        mRectF.bottom = height - mCircleLineStrokeWidth / 2;
        // 原背景
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        // The progress arc reuses the same stroke and bounds, painting over the full background
        // ring; progress 37 of max 100 sweeps 0.37 × 360 = 133.2 degrees from -90, the top.
        mPaint.setColor(progressColor);

        // 进度
        canvas.drawArc(mRectF, -90, ((float) mProgress / mMaxProgress) * 360, false, mPaint);



        //draw text

        if (showTxtType == SHOW_PRECENT) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            mPaint.setColor(progressColor);
            // The int cast truncates, so 2 of 3 shows "66%", not 67.
            String progressStr = (int) (((float) mProgress / mMaxProgress) * 100) + "%";
            int txtSize = (int) (height * 3 / 13);
            mPaint.setTextSize(txtSize);
            int txtWidth = (int) mPaint.measureText(progressStr, 0, progressStr.length());

            mPaint.setStyle(Paint.Style.FILL);
            // Text is centered by half its measured width, and the baseline sits half a text size
            // below the middle; a 130-pixel side gives size 30 and baseline y 80.
            canvas.drawText(progressStr, width / 2 - txtWidth / 2, height / 2 + txtSize / 2, mPaint);

        } else {
            int txtSize = height / 7;
            mPaint.setStrokeWidth(mTxtStrokeWidth);

            int txtWidth1 = 0;
            int txtWidth2 = 0;

            if (!TextUtils.isEmpty(mTxtHint1)) {
                mPaint.setTextSize(txtSize);
                mPaint.setStyle(Paint.Style.FILL);
                txtWidth1 = (int) mPaint.measureText(mTxtHint1, 0, mTxtHint1.length());
                // From here txtWidth1 holds the centered start x of hint one, not its width; an
                // empty hint leaves 0.
                txtWidth1 = width / 2 - txtWidth1 / 2;
            }

            if (!TextUtils.isEmpty(mTxtHint2)) {
                mPaint.setTextSize(txtSize);
                mPaint.setStyle(Paint.Style.FILL);
                txtWidth2 = (int) mPaint.measureText(mTxtHint2, 0, mTxtHint2.length());
                txtWidth2 = width / 2 - txtWidth2 / 2;
            }

            int txtWidth0 = 0;

            // With both hints set, both lines start at the smaller x and share a left edge under
            // the wider line; with one hint, max picks its x over the empty one's 0. Side 200 with
            // widths 80 and 120 gives x 60 and 40, so both lines start at 40.
            if (txtWidth1 != 0 && txtWidth2 != 0) {
                txtWidth0 = Math.min(txtWidth1, txtWidth2);
            } else {
                txtWidth0 = Math.max(txtWidth1, txtWidth2);
            }

            if (!TextUtils.isEmpty(mTxtHint1)) {
                mPaint.setColor(progressColor);

                // Hint one's baseline is 3 pixels above the middle in the progress color; hint
                // two's is one text size plus 3 below it, in the background color.
                canvas.drawText(mTxtHint1, txtWidth0, height / 2 - 3, mPaint);

            }

            if (!TextUtils.isEmpty(mTxtHint2)) {
                mPaint.setColor(bgProgressColor);
                canvas.drawText(mTxtHint2, txtWidth0, height / 2 + 3 + txtSize, mPaint);
            }
        }


    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }


    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }


    // 用于非UI线程中通知刷新
    public void setProgressNotInUiThread(int progress) {

        // postInvalidate queues the redraw on the UI thread, so this can be called from a worker
        // thread, where the invalidate in setProgress must not be called.
        this.mProgress = progress;
        this.postInvalidate();
    }


    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }


    protected int sp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }
}
