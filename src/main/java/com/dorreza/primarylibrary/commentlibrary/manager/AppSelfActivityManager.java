package com.dorreza.primarylibrary.commentlibrary.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in front, for prompts raised outside any screen.
 */
public class AppSelfActivityManager {

    private static AppSelfActivityManager instance;

    private WeakReference<Activity> currentActivity;

    public static synchronized AppSelfActivityManager getInstance() {
        if (instance == null) {
            instance = new AppSelfActivityManager();
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The activity in front, or null when there is none or it has finished.
     */
    public Activity getCurrentActivity() {
        Activity activity = currentActivity != null ? currentActivity.get() : null;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }
}
