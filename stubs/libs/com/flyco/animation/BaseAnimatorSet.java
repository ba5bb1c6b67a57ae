// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet, which no registry serves:
// a set of animators that a subclass builds for a view and that playOn() runs.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with this animation's animators for the view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
