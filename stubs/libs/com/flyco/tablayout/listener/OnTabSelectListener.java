// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener, which no
// registry serves: told when a tab is tapped (onTabReselect when it was already selected).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
