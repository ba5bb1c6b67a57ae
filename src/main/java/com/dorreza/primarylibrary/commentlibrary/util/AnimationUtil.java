/*
 * Builds view animations, mostly property animations from the nineoldandroids animator classes
 * plus one legacy view-animation scale. The methods share no state. Most start their animation at
 * once and return nothing. getUnLockChestAnim returns a set that has not been started.
 * transAnimToOriginal returns the set it has already started, so the caller can still cancel it or
 * add listeners.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimationUtil {

    /**
     * Returns a rotation wobble that goes 0 to 20 to 0 degrees in 300 ms and repeats forever in
     * reverse. It is not started here, so the caller must start it and later cancel it.
     */
    public static AnimatorSet getUnLockChestAnim(View viewTargetUnlock){
        AnimatorSet animatorSet=new AnimatorSet();
        ObjectAnimator objectAnimatorLock=ObjectAnimator.ofFloat(viewTargetUnlock,"rotation",0f,20f,0f);
        objectAnimatorLock.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorLock.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.playTogether(objectAnimatorLock);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);

        return animatorSet;
    }

    public static void barrierHeadViewAnim(View barrierHeadView){
        // Moves the view on Y between its resting place and DensityUtil.dip2px(-13), where
        // negative means upward. Each leg takes one second and it repeats forever. No reference to
        // the animator is returned.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(barrierHeadView,"translationY",0,DensityUtil.dip2px(-13));
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        valueAnimator.start();
    }

    public static void scaleViewAnim(View view){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim=ObjectAnimator.ofFloat(view,
                "scaleX",
                1.f,1.25f,1.f);
        ObjectAnimator scaleYAnim=ObjectAnimator.ofFloat(view,
                "scaleY",
                1.f,1.25f,1.f);
        animatorSet.playTogether(scaleXAnim,scaleYAnim);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public static void scaleViewAnim(View view, float from, float to , long durationMills, Animation.AnimationListener listener){
        // Uses the older view Animation, which changes only how the view is drawn. The 0.5
        // self-relative pivots make it scale about its center. setFillAfter keeps the final scale
        // on screen after it ends, so scaling from 1 to 0 leaves the view drawn at zero size.
        Animation mAnimation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mAnimation.setDuration(durationMills);
        mAnimation.setInterpolator(new LinearInterpolator());
        if(listener != null) {
            mAnimation.setAnimationListener(listener);
        }
        mAnimation.setFillAfter(true);
        view.startAnimation(mAnimation);
    }

    /***
     *
     * @param view 目标view
     * @param xPixelDelta 旋转中心base点x
     * @param yPixelDelta 旋转中心base点y
     */
    public static void pendulumViewAnim(View view, float xPixelDelta, float yPixelDelta){
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(view, "rotation", 8f, 0f, -8f);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // The pivot is set in pixels relative to the view's own top-left before starting, so the
        // swing from 8 to -8 degrees turns about that point. The pivot is never restored
        // afterwards.
        view.setPivotX(xPixelDelta);
        view.setPivotY(yPixelDelta);
        valueAnimator.start();
    }

    public static AnimatorSet transAnimToOriginal(View view, int startXDelta, int toXDelta,
                                    int startYDelta, int toYDelta, long delayMills){
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view,"translationX", startXDelta, toXDelta),
                ObjectAnimator.ofFloat(view,"translationY", startYDelta, toYDelta));
        // The overshoot interpolator carries the view slightly past toXDelta/toYDelta before it
        // settles. The move runs for 500 ms after a delay of delayMills.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setStartDelay(delayMills);
        animatorSet.setDuration(500);
        animatorSet.start();
        return animatorSet;
    }
}
