// Stand-in for NewbieGuide (com.app.hubert.guide.model.RelativeGuide), which no registry serves:
// a hint layout placed beside a highlight, on the side given as a Gravity (LEFT, TOP, RIGHT or
// BOTTOM), padding pixels away from it.
package com.app.hubert.guide.model;

public class RelativeGuide {

    public final int layoutResId;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layoutResId, int gravity, int padding) {
        this.layoutResId = layoutResId;
        this.gravity = gravity;
        this.padding = padding;
    }
}
