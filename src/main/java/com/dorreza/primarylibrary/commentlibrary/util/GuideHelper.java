/*
 * Records which screens or guide tags a user has already seen, keeping them in one private
 * preference string with the names joined by "|". It also overlays a full-screen guide image that
 * marks itself as seen when tapped. The check methods split that string and compare each piece
 * case-insensitively, while the set methods append a new piece and commit it. The tag variants
 * prefix the name with the context's class name, which is the same key OnGuideImageShow stores on
 * tap, so activityIsGuidedbyTag with that tag reports the image as seen.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorreza.primarylibrary.R;

public class GuideHelper {
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    public static final String SHAREDPREFERENCES_NAME =  "my_pref";

    /**
     * Returns false for a null context or a null or empty name. Example: the stored value
     * "|MainActivity|Shop" splits into "", "MainActivity" and "Shop", so "mainactivity" matches.
     * The leading empty piece can never match, because empty names are rejected before the loop.
     */
    public static boolean activityIsGuided(Context context,String activityName){
        boolean  result = false;
        if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {
            String activitys = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
            String []  array = activitys.split("\\|");

            for(String activityStr : array){
                if(activityName.equalsIgnoreCase(activityStr)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Appends without checking for an existing entry, so calling this twice stores the name twice.
     * Lookups still work, since the loop stops at the first match. The first write starts the
     * string with "|", which produces the empty first piece. commit() writes synchronously before
     * returning.
     */
    public static void setIsGuided(Context context,String activityName){
        if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {

            String activitys = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
            StringBuilder builder = new StringBuilder(activitys);
            builder.append("|").append(activityName);
            context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(KEY_GUIDE_ACTIVITY,builder.toString()).commit();
        }
        return ;
    }


    public static void setIsGuidedTag(Context context,String activityName){
        // The class name and tag are joined with no separator, so an activity class "a.b.Main"
        // with tag "Home" stores "a.b.MainHome". An empty tag still yields a non-empty key: the
        // class name alone.
        activityName =  context.getClass().getName() + activityName;
        if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {
            String activitys = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
            StringBuilder builder = new StringBuilder(activitys);
            builder.append("|").append(activityName);
            context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(KEY_GUIDE_ACTIVITY,builder.toString()).commit();
        }
        return ;
    }



    public static boolean activityIsGuidedbyTag(Context context,String activityName){
        // Builds the same key as setIsGuidedTag, so a tag counts as seen only when the check runs
        // on a context of the same class as the one that stored it.
        activityName =  context.getClass().getName() + activityName;
        boolean  result = false;
        if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {
            String activitys = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
            String []  array = activitys.split("\\|");

            for(String activityStr : array){
                if(activityName.equalsIgnoreCase(activityStr)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Nothing is shown if the my_content_view view is missing from the window, if its parent is
     * not a FrameLayout, or if resourceId is 0.
     */
    public static void OnGuideImageShow(Activity context ,int resourceId, final String imgtag){

        FrameLayout  frameLayout;
        final Activity content = context;
        View rootView = context.getWindow().getDecorView().findViewById(R.id.my_content_view);
        if(rootView == null)
            return ;

        ViewParent parent = rootView.getParent();
        if(parent instanceof  FrameLayout){
            frameLayout = (FrameLayout)parent;
        }
        else
            return;

        if(resourceId != 0){
            final FrameLayout finalFrameLayout = frameLayout;
            final ImageView imageView = new ImageView(content);
            // MATCH_PARENT combined with FIT_XY stretches the image over the whole frame, ignoring
            // its aspect ratio.
            FrameLayout.LayoutParams  paramsnew = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(paramsnew);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(resourceId);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalFrameLayout.removeView(imageView);
                    // Records the class-name-plus-tag key only when the overlay is tapped, so an
                    // image that is never tapped is shown again on the next call.
                    GuideHelper.setIsGuided(content,context.getClass().getName()+imgtag);
                }
            });

            // The image is added as the frame's last child, so it draws above the content and
            // catches taps meant for the content.
            frameLayout.addView(imageView);
        }
    }

}
