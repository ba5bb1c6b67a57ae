// Stand-in for WaveLineView (jaygoo.widget.wlv.WaveLineView), which no registry serves: a few
// sine lines that flow across the view while the animation runs, faster as the move speed rises.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {

    private static final int LINES = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mMoveSpeed = 290;
    private float mPhase;
    private long mLastFrame;
    private boolean mRunning;
    private boolean mPaused;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mPaused) {
                return;
            }
            long now = System.currentTimeMillis();
            mPhase += (now - mLastFrame) / 1000f * mMoveSpeed / 100f;
            mLastFrame = now;
            invalidate();
            postDelayed(this, 16);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#2196F3"));
    }

    public void setMoveSpeed(float moveSpeed) {
        mMoveSpeed = moveSpeed;
    }

    public void startAnim() {
        mRunning = true;
        mLastFrame = System.currentTimeMillis();
        removeCallbacks(mFrame);
        post(mFrame);
    }

    public void stopAnim() {
        mRunning = false;
        removeCallbacks(mFrame);
        mPhase = 0;
        invalidate();
    }

    public void onResume() {
        mPaused = false;
        if (mRunning) {
            mLastFrame = System.currentTimeMillis();
            post(mFrame);
        }
    }

    public void onPause() {
        mPaused = true;
        removeCallbacks(mFrame);
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = mRunning ? getHeight() / 3f : 0;
        for (int line = 0; line < LINES; line++) {
            mPath.reset();
            float scale = 1f - line * 0.3f;
            mPaint.setAlpha(255 - line * 70);
            for (int x = 0; x <= w; x += 4) {
                double t = x / (double) Math.max(1, w);
                // the envelope keeps both ends of each line on the middle
                float y = mid + (float) (amplitude * scale * Math.sin(Math.PI * t)
                        * Math.sin(2 * Math.PI * 2 * t + mPhase + line));
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
