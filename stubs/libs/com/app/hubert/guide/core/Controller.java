// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller), which no registry serves: lays
// the guide's pages one after another over the activity's content (each one dims the screen but
// for its highlighted views and shows its hint layouts beside them); a tap moves to the next page,
// and after the last one the guide is removed. A guide whose label has been shown is not shown
// again unless alwaysShow is set.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (builder.guidePages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(builder.label, false))) {
            return;
        }
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.post(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putBoolean(builder.label, true).apply();
                index = 0;
                showPage(content);
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
            }
        });
    }

    private void showPage(final ViewGroup content) {
        GuidePage page = builder.guidePages.get(index);
        current = new GuideLayout(builder.activity, page, new Runnable() {
            @Override
            public void run() {
                content.removeView(current);
                index++;
                if (index < builder.guidePages.size()) {
                    showPage(content);
                } else {
                    current = null;
                    if (builder.onGuideChangedListener != null) {
                        builder.onGuideChangedListener.onRemoved(Controller.this);
                    }
                }
            }
        });
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.enterAnimation != null) {
            current.startAnimation(page.enterAnimation);
        }
    }

    /** Takes the guide off the screen at once. */
    public void remove() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        index = builder.guidePages.size();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
