// Stand-in for WheelIndicatorView's com.dlazaro66.wheelindicatorview.WheelIndicatorItem, which no
// registry serves: one coloured share of the wheel.
package com.dlazaro66.wheelindicatorview;

public class WheelIndicatorItem {

    final float weight;
    final int color;

    public WheelIndicatorItem(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }
}
