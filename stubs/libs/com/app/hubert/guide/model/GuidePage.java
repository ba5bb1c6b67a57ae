// Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage), which no registry serves: one
// page of a guide: the views it highlights and how it comes and goes.
package com.app.hubert.guide.model;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    public final List<HighLight> highLights = new ArrayList<>();
    public Animation enterAnimation;
    public Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Highlights view in shape (corner radius round and padding in pixels), with a hint beside it. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }
}
