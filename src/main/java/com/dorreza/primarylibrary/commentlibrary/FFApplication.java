package com.dorreza.primarylibrary.commentlibrary;

import android.app.Activity;
import android.app.Application;

import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * The library's application. The app's own application class extends it and fills in the jumps
 * that only the app knows (login, student info, main tab, forgotten password, study lesson).
 */
public class FFApplication extends Application {

    public static FFApplication instance;

    /**
     * True while the login screen is open or on its way; the app's skipLogin/skipTainStudent check
     * it so that one jump is made at a time, and the login screens set it back.
     */
    public boolean isOpenLogin = false;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        UpdateManager.init(this);
        // Universal Image Loader shows the book covers of some screens and must be set up once.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initMANService();
        registerActivityLifecycle();
    }

    /**
     * Starts the analytics service; the app supplies its keys.
     */
    protected void initMANService() {
    }

    /**
     * Registers the activity lifecycle callbacks of the app.
     */
    protected void registerActivityLifecycle() {
    }

    public void skipLogin() {
    }

    public void skipTainStudent() {
    }

    public void skipMainTab(int index) {
    }

    public void skipForgetpwd(Activity activity, int resultCode) {
    }

    public void skipStudyLesson(Activity activity, Long lessonId, Integer isNew) {
    }

    /**
     * Folder for the files the app saves (thumbnails, downloads); created on first use.
     */
    public String getSaveFileDir() {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
